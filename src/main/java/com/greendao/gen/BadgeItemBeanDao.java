/*
 * Maps BadgeItemBean objects to the BADGE_ITEM_BEAN SQLite table for greenDAO. The schema methods
 * create and drop the table, bindValues writes a row, and readEntity and readKey rebuild one. The
 * column order is name, image, the long id at position 2, then resource. Because the key sits
 * between data columns, every bind index and cursor offset follows that order. The name map is
 * kept in one TEXT column through a MapConverter.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BADGE_ITEM_BEAN".
 */
public class BadgeItemBeanDao extends AbstractDao<BadgeItemBean, Long> {

    public static final String TABLENAME = "BADGE_ITEM_BEAN";

    /**
     * Properties of entity BadgeItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        /**
         * Id has ordinal 2, which is why bindValues binds it at index 3 and readKey reads offset
         * plus 2.
         */
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
        public final static Property Resource = new Property(3, String.class, "resource", false, "RESOURCE");
    }

    /**
     * Turns the name map into the single string stored in NAME and back.
     */
    private final MapConverter nameConverter = new MapConverter();

    public BadgeItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BadgeItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY and so acts as the SQLite rowid; RESOURCE, the last
        // column, may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BADGE_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: id
                "\"RESOURCE\" TEXT);"); // 3: resource
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BADGE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BadgeItemBean entity) {
        // Bindings are cleared first because name, image and resource are skipped when null, which
        // stores NULL instead of an older bound value.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        // The id is a primitive, so it is bound on every call, between the two optional string
        // columns.
        stmt.bindLong(3, entity.getId());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(4, resource);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BadgeItemBean entity) {
        // Must bind the same indexes as the DatabaseStatement overload, or rows written through
        // either path would disagree.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getId());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(4, resource);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public BadgeItemBean readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 3 give name, image, id and resource; with offset 4, after
        // another entity's four columns, they are 4 to 7.
        BadgeItemBean entity = new BadgeItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // resource
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BadgeItemBean entity, int offset) {
        // In-place variant used to refresh an entity already in memory; its offsets must match the
        // constructor version.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setResource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BadgeItemBean entity, long rowId) {
        // Copies the row id returned by the insert into the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BadgeItemBean entity) {
        // A null entity yields null; any other entity yields its boxed id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BadgeItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO refresh entities it holds through the in-place readEntity.
        return true;
    }
    
}
