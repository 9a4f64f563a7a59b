/*
 * Maps TagItemBean objects to rows of TAG_ITEM_BEAN. nameConverter turns the name map into one
 * TEXT value on write and back into a map on read; color is plain text. The id is a primitive long
 * in the last column, so it is always bound and always read without a null check.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.TagItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TAG_ITEM_BEAN".
*/
public class TagItemBeanDao extends AbstractDao<TagItemBean, Long> {

    public static final String TABLENAME = "TAG_ITEM_BEAN";

    /**
     * Properties of entity TagItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Color = new Property(1, String.class, "color", false, "COLOR");
        /**
         * The key sits at ordinal 2, so it is bound at index 3 and read at offset + 2.
         */
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
    }

    /**
     * One converter serves both writes and reads, so a stored name is turned back into a map by
     * the same rules that wrote it.
     */
    private final MapConverter nameConverter = new MapConverter();

    public TagItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TagItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key has no AUTOINCREMENT: each row is stored under the id the entity brings with it.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"COLOR\" TEXT," + // 1: color
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 2: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first stops a reused statement from keeping the previous entity's name or color
     * when this one's is null. A null name never reaches the converter and leaves the column NULL.
     * The id is bound in every case, so an entity whose id was never set is written with id 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TagItemBean entity) {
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
     * Same bindings for the platform SQLiteStatement type; keep both overloads matching.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TagItemBean entity) {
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
     * _id is NOT NULL, so it is read without an isNull check.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 2);
    }    

    /**
     * A NULL name column stays null instead of being passed to the converter.
     */
    @Override
    public TagItemBean readEntity(Cursor cursor, int offset) {
        TagItemBean entity = new TagItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // color
            cursor.getLong(offset + 2) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TagItemBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
     }
    
    /**
     * For an INTEGER PRIMARY KEY the row id is the _id value, so this copies back the id the row
     * was stored under.
     */
    @Override
    protected final Long updateKeyAfterInsert(TagItemBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TagItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws for every entity: the primitive id always holds a value, so there is no keyless state
     * to report.
     */
    @Override
    public boolean hasKey(TagItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
