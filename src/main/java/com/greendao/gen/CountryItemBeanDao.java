/*
 * Maps CountryItemBean objects to the COUNTRY_ITEM_BEAN table through greenDAO's AbstractDao.
 * Unlike the other tables, the key column _id comes last, at ordinal 3, after name, image and
 * sort. Every key access therefore uses position 3 (offset + 3) or bind index 4, and must not
 * assume the key is first. The name map is stored as TEXT through nameConverter, and sort and id
 * are primitives stored in NOT NULL columns.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COUNTRY_ITEM_BEAN".
*/
public class CountryItemBeanDao extends AbstractDao<CountryItemBean, Long> {

    /**
     * Must match the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "COUNTRY_ITEM_BEAN";

    /**
     * Properties of entity CountryItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here are the column positions: Name at 0 is bound at index 1, and Id at 3 is
         * bound at 4 and read at offset + 3.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
        public final static Property Id = new Property(3, long.class, "id", true, "_id");
    }

    /**
     * Turns the name map into NAME's TEXT and back for this DAO.
     */
    private final MapConverter nameConverter = new MapConverter();

    public CountryItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CountryItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the cursor offsets used below, with _id last as the INTEGER
        // PRIMARY KEY that aliases SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"SORT\" INTEGER NOT NULL ," + // 2: sort
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 3: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CountryItemBean entity) {
        // Clears the reused statement so that a null name or image is stored as NULL rather than a
        // value left from an earlier entity.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            // Bind index 1 here is the name column, not the key.
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        // Both primitives are always bound; the key goes into index 4, so an id of 0 is stored as
        // key 0.
        stmt.bindLong(3, entity.getSort());
        stmt.bindLong(4, entity.getId());
    }

    /**
     * Must keep the same indexes and null checks as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CountryItemBean entity) {
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getSort());
        stmt.bindLong(4, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 3 because _id is the fourth column of this entity's slice
        // of the cursor.
        return cursor.getLong(offset + 3);
    }    

    @Override
    public CountryItemBean readEntity(Cursor cursor, int offset) {
        // Argument order follows the constructor (name, image, sort, id), which matches the column
        // order; NULL name or image becomes Java null without calling the converter.
        CountryItemBean entity = new CountryItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getInt(offset + 2), // sort
            cursor.getLong(offset + 3) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CountryItemBean entity, int offset) {
        // Overwrites all fields of an existing instance using the same offsets.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
        entity.setId(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CountryItemBean entity, long rowId) {
        // The insert row id is the _id value, so it becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CountryItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CountryItemBean entity) {
        // With a primitive id there is no "unset" state to test, so this always throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
