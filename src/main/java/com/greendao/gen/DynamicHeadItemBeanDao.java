/*
 * Maps DynamicHeadItemBean objects to rows of a three-column SQLite table: name is stored as text
 * through MapConverter, image as text, and id as the integer primary key. Writes go through
 * bindValues, which fills statement parameters 1 to 3. Reads go through readEntity and readKey,
 * which take columns from a cursor offset in the same order as the Properties ordinals.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DYNAMIC_HEAD_ITEM_BEAN".
*/
public class DynamicHeadItemBeanDao extends AbstractDao<DynamicHeadItemBean, Long> {

    public static final String TABLENAME = "DYNAMIC_HEAD_ITEM_BEAN";

    /**
     * Properties of entity DynamicHeadItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match both the CREATE TABLE column order and the cursor offsets
         * used in readEntity and readKey.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
    }

    /**
     * Turns the Map<String,String> name into one TEXT value for storage and back on read; a null
     * map never reaches it, because null is left as SQL NULL.
     */
    private final MapConverter nameConverter = new MapConverter();

    public DynamicHeadItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DynamicHeadItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid, so the rowid returned by
        // an insert is the entity's id.
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_HEAD_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 2: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_HEAD_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicHeadItemBean entity) {
        // Statements are reused, so old bindings are cleared first; a null name or image then
        // leaves its parameter unbound, which SQLite stores as NULL.
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        // The id is a primitive and is always bound, so the row gets the entity's current id as
        // is, even 0; a plain insert of an id already in the table fails on the primary key.
        stmt.bindLong(3, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicHeadItemBean entity) {
        // Same binding as the DatabaseStatement overload, for Android's own statement type; the
        // two must stay in step.
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 2);
    }    

    @Override
    public DynamicHeadItemBean readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 3 name comes from column 3, image
        // from 4 and id from 5.
        DynamicHeadItemBean entity = new DynamicHeadItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getLong(offset + 2) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DynamicHeadItemBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DynamicHeadItemBean entity, long rowId) {
        // Copies the new row's id back into the entity so later updates and deletes address that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DynamicHeadItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DynamicHeadItemBean entity) {
        // Any call throws, so callers cannot use this to check whether an entity already has an
        // id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
