/*
 * Maps HostUrlData objects, each a urlName with its urlValue, to the two-column HOST_URL_DATA
 * table for greenDAO. The TEXT column URL_NAME is the primary key, so unlike the long-keyed DAOs
 * the key is the string itself and is unrelated to the rowid. Both bindValues overloads write
 * parameters 1 and 2 in createTable order. readKey and readEntity read the same columns back at
 * offset and offset + 1.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.base.db.bean.HostUrlData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOST_URL_DATA".
*/
public class HostUrlDataDao extends AbstractDao<HostUrlData, String> {

    public static final String TABLENAME = "HOST_URL_DATA";

    /**
     * Properties of entity HostUrlData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key, maps to URL_NAME; this table has no _id column.
         */
        public final static Property UrlName = new Property(0, String.class, "urlName", true, "URL_NAME");
        public final static Property UrlValue = new Property(1, String.class, "urlValue", false, "URL_VALUE");
    }

    public HostUrlDataDao(DaoConfig config) {
        super(config);
    }
    
    public HostUrlDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // URL_NAME is TEXT PRIMARY KEY NOT NULL, so each name can appear at most once and no row
        // can be stored without one.
        db.execSQL("CREATE TABLE " + constraint + "\"HOST_URL_DATA\" (" + //
                "\"URL_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: urlName
                "\"URL_VALUE\" TEXT);"); // 1: urlValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOST_URL_DATA\"";
        db.execSQL(sql);
    }

    /**
     * After clearBindings, a null field is left unbound and becomes SQL NULL. A null urlName
     * therefore reaches the NOT NULL key column, and SQLite rejects the row with a constraint
     * error.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HostUrlData entity) {
        stmt.clearBindings();
 
        String urlName = entity.getUrlName();
        if (urlName != null) {
            stmt.bindString(1, urlName);
        }
 
        String urlValue = entity.getUrlValue();
        if (urlValue != null) {
            stmt.bindString(2, urlValue);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HostUrlData entity) {
        stmt.clearBindings();
 
        String urlName = entity.getUrlName();
        if (urlName != null) {
            stmt.bindString(1, urlName);
        }
 
        String urlValue = entity.getUrlValue();
        if (urlValue != null) {
            stmt.bindString(2, urlValue);
        }
    }

    /**
     * Because the key is text, a NULL key column gives null here, not the 0 that getLong would
     * return.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity with urlName first and urlValue second; NULL columns become null fields.
     */
    @Override
    public HostUrlData readEntity(Cursor cursor, int offset) {
        HostUrlData entity = new HostUrlData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // urlName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // urlValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HostUrlData entity, int offset) {
        entity.setUrlName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrlValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * Ignores the rowId from the insert, because the key is the string already set on the entity;
     * the returned key is just urlName.
     */
    @Override
    protected final String updateKeyAfterInsert(HostUrlData entity, long rowId) {
        return entity.getUrlName();
    }
    
    @Override
    public String getKey(HostUrlData entity) {
        if(entity != null) {
            return entity.getUrlName();
        } else {
            return null;
        }
    }

    /**
     * Unlike the long-keyed DAOs this returns a result rather than throwing: an entity has a key
     * exactly when urlName is non-null. A null entity causes a NullPointerException here, whereas
     * getKey returns null for it.
     */
    @Override
    public boolean hasKey(HostUrlData entity) {
        return entity.getUrlName() != null;
    }

    /**
     * Returning true lets greenDAO run update and refresh on these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
