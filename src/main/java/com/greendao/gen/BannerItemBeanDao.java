/*
 * Maps BannerItemBean to the BANNER_ITEM_BEAN SQLite table through greenDAO. Entities go out
 * through bindValues into insert and update statements and come back from cursor rows through
 * readEntity; Properties gives query builders the same column names. Column order 0 to 6 must
 * agree across Properties, the CREATE statement, the bind indexes 1 to 7 and the cursor offsets,
 * so changing one means changing all. The primary key _id is also the SQLite row id that an insert
 * returns.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.staticbean.BannerItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BANNER_ITEM_BEAN".
*/
public class BannerItemBeanDao extends AbstractDao<BannerItemBean, Long> {

    public static final String TABLENAME = "BANNER_ITEM_BEAN";

    /**
     * Properties of entity BannerItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, stored in _id; IMAGE and URI are the only columns that allow
         * null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Link = new Property(2, int.class, "link", false, "LINK");
        public final static Property Uri = new Property(3, String.class, "uri", false, "URI");
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
        public final static Property StartTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, long.class, "endTime", false, "END_TIME");
    }

    public BannerItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BannerItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the CREATE does nothing on an existing table, so a repeat call does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"IMAGE\" TEXT," + // 1: image
                "\"LINK\" INTEGER NOT NULL ," + // 2: link
                "\"URI\" TEXT," + // 3: uri
                "\"SORT\" INTEGER NOT NULL ," + // 4: sort
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"END_TIME\" INTEGER NOT NULL );"); // 6: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerItemBean entity) {
        // Cleared first because a reused statement would otherwise keep the last entity's image or
        // uri when this one has null there; unbound parameters are NULL.
        stmt.clearBindings();
        // Statement parameters count from 1, so column 0 binds at 1.
        stmt.bindLong(1, entity.getId());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getLink());
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(4, uri);
        }
        stmt.bindLong(5, entity.getSort());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
    }

    /**
     * Same binding for Android's own SQLiteStatement; the two methods must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getLink());
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(4, uri);
        }
        stmt.bindLong(5, entity.getSort());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which is not 0 when the query
        // puts other columns first.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public BannerItemBean readEntity(Cursor cursor, int offset) {
        // The nullable text columns are checked with isNull; the numeric ones are NOT NULL, so
        // getInt and getLong read them directly.
        BannerItemBean entity = new BannerItemBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getInt(offset + 2), // link
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uri
            cursor.getInt(offset + 4), // sort
            cursor.getLong(offset + 5), // startTime
            cursor.getLong(offset + 6) // endTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BannerItemBean entity, int offset) {
        // Fills an existing entity in place, with the same column mapping as the constructor call
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.getInt(offset + 2));
        entity.setUri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BannerItemBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value itself, so it
        // becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BannerItemBean entity) {
        // A null entity gives null; otherwise the primitive id is boxed, so a live entity never
        // gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BannerItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
