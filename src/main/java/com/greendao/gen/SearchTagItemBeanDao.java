/*
 * Maps SearchTagItemBean objects to the SEARCH_TAG_ITEM_BEAN table for greenDAO. Its three columns
 * are NAME, COLOR and, last, the primary key _id, so the key is bound at index 3 and read at
 * cursor offset + 2. Properties, both bindValues overloads, readKey and both readEntity methods
 * share this order. The name map is stored as text through a MapConverter and color as plain text.
 * The primitive id doubles as the SQLite rowid.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.SearchTagItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_TAG_ITEM_BEAN".
*/
public class SearchTagItemBeanDao extends AbstractDao<SearchTagItemBean, Long> {

    public static final String TABLENAME = "SEARCH_TAG_ITEM_BEAN";

    /**
     * Properties of entity SearchTagItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * NAME has ordinal 0; the key Id has ordinal 2, matching its third place in the table.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Color = new Property(1, String.class, "color", false, "COLOR");
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
    }

    /**
     * The same converter writes the NAME column in bindValues and parses it back in readEntity.
     */
    private final MapConverter nameConverter = new MapConverter();

    public SearchTagItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchTagItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL and is declared after the other two columns, which
        // fixes the key's index in every read and write below.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_TAG_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"COLOR\" TEXT," + // 1: color
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 2: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_TAG_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds name at 1, color at 2 and id at 3. clearBindings first resets the reused statement, so
     * a null name or color is stored as SQL NULL rather than the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchTagItemBean entity) {
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }
        // The id is bound after the two nullable columns; because it is primitive it is never
        // skipped, so id 0 is stored as 0.
        stmt.bindLong(3, entity.getId());
    }

    /**
     * Does the same binding for the raw Android statement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchTagItemBean entity) {
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }
        stmt.bindLong(3, entity.getId());
    }

    /**
     * Reads the key from the third column, offset + 2, because _id is declared last.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 2);
    }    

    /**
     * Constructor arguments follow column order: name, color, then id. A NULL NAME gives a null
     * map, and a non-null one is parsed by nameConverter.
     */
    @Override
    public SearchTagItemBean readEntity(Cursor cursor, int offset) {
        SearchTagItemBean entity = new SearchTagItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // color
            cursor.getLong(offset + 2) // id
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place from the same three columns.
     */
    @Override
    public void readEntity(Cursor cursor, SearchTagItemBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
     }
    
    /**
     * _id is the rowid, so rowId equals the bound id; for example, id 5 gives rowId 5, which is
     * written back unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(SearchTagItemBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key; otherwise the primitive id is boxed.
     */
    @Override
    public Long getKey(SearchTagItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws for this entity type, whatever is passed.
     */
    @Override
    public boolean hasKey(SearchTagItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO run update and refresh on these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
