/*
 * Maps MobileCountryItemBean objects to the six-column MOBILE_COUNTRY_ITEM_BEAN table for
 * greenDAO, with no type converters. Four String fields go to TEXT columns as they are, and the
 * primitive id and sort go to NOT NULL integers. The createTable order (_id, COUNTRY_NAME, ABBR,
 * AREA_CODE, IMAGE_URL, SORT) sets the Properties ordinals. It also sets the bind indexes 1 to 6
 * in both bindValues overloads and the cursor offsets 0 to 5 in readKey and readEntity. The id is
 * the SQLite rowid, which updateKeyAfterInsert writes back after an insert.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MOBILE_COUNTRY_ITEM_BEAN".
*/
public class MobileCountryItemBeanDao extends AbstractDao<MobileCountryItemBean, Long> {

    public static final String TABLENAME = "MOBILE_COUNTRY_ITEM_BEAN";

    /**
     * Properties of entity MobileCountryItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key and maps to _id; ordinals 1 to 5 follow createTable order.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CountryName = new Property(1, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property Abbr = new Property(2, String.class, "abbr", false, "ABBR");
        public final static Property AreaCode = new Property(3, String.class, "areaCode", false, "AREA_CODE");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * sort is an int; its column is NOT NULL, so it is always bound and is read without a null
         * check.
         */
        public final static Property Sort = new Property(5, int.class, "sort", false, "SORT");
    }


    /**
     * Takes only the DaoConfig, with no DaoSession.
     */
    public MobileCountryItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession through to AbstractDao.
     */
    public MobileCountryItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The value is either empty or "IF NOT EXISTS " with a trailing space, so the quoted table
        // name that follows stays separated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOBILE_COUNTRY_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"COUNTRY_NAME\" TEXT," + // 1: countryName
                "\"ABBR\" TEXT," + // 2: abbr
                "\"AREA_CODE\" TEXT," + // 3: areaCode
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"SORT\" INTEGER NOT NULL );"); // 5: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOBILE_COUNTRY_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because the statement is reused and the four strings are bound only
     * when non-null. Without the reset, a null countryName would keep the previous entity's value
     * instead of becoming SQL NULL. id and sort are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MobileCountryItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(2, countryName);
        }
 
        String abbr = entity.getAbbr();
        if (abbr != null) {
            stmt.bindString(3, abbr);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(4, areaCode);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
        // sort fills the sixth and last parameter, after the four optional strings.
        stmt.bindLong(6, entity.getSort());
    }

    /**
     * Does the same binding on the raw Android statement; keep it identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MobileCountryItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(2, countryName);
        }
 
        String abbr = entity.getAbbr();
        if (abbr != null) {
            stmt.bindString(3, abbr);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(4, areaCode);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
        stmt.bindLong(6, entity.getSort());
    }

    /**
     * The key is read from the first column, at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Arguments follow column order. NULL text columns become null strings, while id and sort,
     * declared NOT NULL, are read directly.
     */
    @Override
    public MobileCountryItemBean readEntity(Cursor cursor, int offset) {
        MobileCountryItemBean entity = new MobileCountryItemBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // countryName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // abbr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areaCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.getInt(offset + 5) // sort
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place, in the same column order.
     */
    @Override
    public void readEntity(Cursor cursor, MobileCountryItemBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setCountryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAbbr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreaCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSort(cursor.getInt(offset + 5));
     }
    
    /**
     * _id is INTEGER PRIMARY KEY, so rowId equals the bound id; for example, id 44 gives rowId 44,
     * which is written back unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(MobileCountryItemBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key; otherwise the primitive id is boxed.
     */
    @Override
    public Long getKey(MobileCountryItemBean entity) {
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
    public boolean hasKey(MobileCountryItemBean entity) {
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
