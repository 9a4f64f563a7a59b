/*
 * Maps RoomHistoryBean objects to the ROOM_HISTORY_BEAN table for greenDAO's AbstractDao. The key
 * is a nullable Long stored in an AUTOINCREMENT "_id" column. An entity without an id is inserted
 * with that column left unbound, so SQLite assigns the value, and updateKeyAfterInsert then writes
 * it back into the entity. bindValues writes the seven columns in Properties order, and readKey
 * and readEntity read them back from a cursor at a given offset. The ordinals, the table
 * definition, the bind indexes and the cursor positions must therefore change together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.room.RoomHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RoomHistoryBeanDao extends AbstractDao<RoomHistoryBean, Long> {

    public static final String TABLENAME = "ROOM_HISTORY_BEAN";

    /**
     * Properties of entity RoomHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long rather than long, so an entity that has never been inserted can carry a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, long.class, "roomId", false, "ROOM_ID");
        public final static Property RoomPicUrl = new Property(2, String.class, "roomPicUrl", false, "ROOM_PIC_URL");
        public final static Property RoomTitle = new Property(3, String.class, "roomTitle", false, "ROOM_TITLE");
        public final static Property RoomCountryId = new Property(4, int.class, "roomCountryId", false, "ROOM_COUNTRY_ID");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        public final static Property TagId = new Property(6, long.class, "tagId", false, "TAG_ID");
    }


    public RoomHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public RoomHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row, so assigned ids only
        // grow. The four integer columns besides the key are NOT NULL, matching their primitive
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 1: roomId
                "\"ROOM_PIC_URL\" TEXT," + // 2: roomPicUrl
                "\"ROOM_TITLE\" TEXT," + // 3: roomTitle
                "\"ROOM_COUNTRY_ID\" INTEGER NOT NULL ," + // 4: roomCountryId
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"TAG_ID\" INTEGER NOT NULL );"); // 6: tagId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomHistoryBean entity) {
        // Clears the previous entity's values first. A null id, picture URL or title is then left
        // unbound and stored as NULL.
        stmt.clearBindings();

        // Example: an entity whose id is null leaves parameter 1 unbound, so the insert lets
        // SQLite pick the next id. An entity with id 42 binds 42 and is written to row 42.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally at ordinal plus one; roomId (ordinal 1) goes
        // to parameter 2.
        stmt.bindLong(2, entity.getRoomId());

        String roomPicUrl = entity.getRoomPicUrl();
        if (roomPicUrl != null) {
            stmt.bindString(3, roomPicUrl);
        }

        String roomTitle = entity.getRoomTitle();
        if (roomTitle != null) {
            stmt.bindString(4, roomTitle);
        }
        stmt.bindLong(5, entity.getRoomCountryId());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getTagId());
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, parameter for parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomHistoryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRoomId());

        String roomPicUrl = entity.getRoomPicUrl();
        if (roomPicUrl != null) {
            stmt.bindString(3, roomPicUrl);
        }

        String roomTitle = entity.getRoomTitle();
        if (roomTitle != null) {
            stmt.bindString(4, roomTitle);
        }
        stmt.bindLong(5, entity.getRoomCountryId());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getTagId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at ordinal 0, so it is read at the offset itself. A NULL there becomes a null
        // Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RoomHistoryBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity, reading each column at offset plus its ordinal. The id and text
        // columns are null-checked; the NOT NULL integer columns are read directly into their
        // primitive fields.
        RoomHistoryBean entity = new RoomHistoryBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // roomId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomPicUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomTitle
                cursor.getInt(offset + 4), // roomCountryId
                cursor.getLong(offset + 5), // userId
                cursor.getLong(offset + 6) // tagId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RoomHistoryBean entity, int offset) {
        // Overwrites every field of an existing entity from the same positions the constructor
        // form uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.getLong(offset + 1));
        entity.setRoomPicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoomCountryId(cursor.getInt(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setTagId(cursor.getLong(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(RoomHistoryBean entity, long rowId) {
        // After an insert with an unbound id, rowId is the value SQLite chose. Storing it lets a
        // later update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RoomHistoryBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RoomHistoryBean entity) {
        // Unlike getKey, this calls a method on the entity, so the entity must not be null. It
        // returns false for an entity that has not yet been given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
