/*
 * Maps RoomInfoBean objects to the twenty-column ROOM_INFO_BEAN table for greenDAO's AbstractDao.
 * The key is roomId, a nullable Long held in the "_id" column. That column is second in the table,
 * not first, so its bind index is 2 and its cursor position is offset plus 1. bindValues writes
 * every field in Properties order, readKey and the two readEntity forms read the fields back, and
 * updateKeyAfterInsert stores the row id SQLite returns. Booleans are stored as the integers 1 and
 * 0. When a column is added or moved, the ordinals, the table definition, the bind indexes and the
 * cursor positions must all be edited together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.room.RoomInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RoomInfoBeanDao extends AbstractDao<RoomInfoBean, Long> {

    /**
     * The createTable and dropTable SQL spell this table name out again as literals, so a rename
     * has to touch those strings too.
     */
    public static final String TABLENAME = "ROOM_INFO_BEAN";

    /**
     * Properties of entity RoomInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RoomNotice = new Property(0, String.class, "roomNotice", false, "ROOM_NOTICE");
        /**
         * The primary-key property sits at ordinal 1 and maps to "_id", so query conditions on it
         * address SQLite's row id column.
         */
        public final static Property RoomId = new Property(1, Long.class, "roomId", true, "_id");
        public final static Property RoomType = new Property(2, int.class, "roomType", false, "ROOM_TYPE");
        public final static Property RoomPicUrl = new Property(3, String.class, "roomPicUrl", false, "ROOM_PIC_URL");
        public final static Property RoomTitle = new Property(4, String.class, "roomTitle", false, "ROOM_TITLE");
        public final static Property RoomTagId = new Property(5, int.class, "roomTagId", false, "ROOM_TAG_ID");
        public final static Property RoomCountryId = new Property(6, int.class, "roomCountryId", false, "ROOM_COUNTRY_ID");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property MicCount = new Property(8, int.class, "micCount", false, "MIC_COUNT");
        public final static Property PageShow = new Property(9, int.class, "pageShow", false, "PAGE_SHOW");
        public final static Property RoomUserCount = new Property(10, int.class, "roomUserCount", false, "ROOM_USER_COUNT");
        public final static Property Cipher = new Property(11, String.class, "cipher", false, "CIPHER");
        public final static Property RoomState = new Property(12, int.class, "roomState", false, "ROOM_STATE");
        public final static Property WomanCount = new Property(13, int.class, "womanCount", false, "WOMAN_COUNT");
        /**
         * Boolean properties are kept in INTEGER columns; bindValues writes 1 or 0 and readEntity
         * turns any non-zero value back into true.
         */
        public final static Property Followed = new Property(14, boolean.class, "followed", false, "FOLLOWED");
        public final static Property RoomChatArea = new Property(15, int.class, "roomChatArea", false, "ROOM_CHAT_AREA");
        public final static Property FirePower = new Property(16, int.class, "firePower", false, "FIRE_POWER");
        public final static Property Surfing = new Property(17, long.class, "surfing", false, "SURFING");
        public final static Property FamilyName = new Property(18, String.class, "familyName", false, "FAMILY_NAME");
        public final static Property RoomMicHotShow = new Property(19, boolean.class, "roomMicHotShow", false, "ROOM_MIC_HOT_SHOW");
    }


    public RoomInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public RoomInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // As an INTEGER PRIMARY KEY without AUTOINCREMENT, "_id" is the row id. A set roomId is
        // used as the row id directly; an unbound one lets SQLite choose a value. Every non-text
        // column except the key is NOT NULL, matching its primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_INFO_BEAN\" (" +
                "\"ROOM_NOTICE\" TEXT," + // 0: roomNotice
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: roomId
                "\"ROOM_TYPE\" INTEGER NOT NULL ," + // 2: roomType
                "\"ROOM_PIC_URL\" TEXT," + // 3: roomPicUrl
                "\"ROOM_TITLE\" TEXT," + // 4: roomTitle
                "\"ROOM_TAG_ID\" INTEGER NOT NULL ," + // 5: roomTagId
                "\"ROOM_COUNTRY_ID\" INTEGER NOT NULL ," + // 6: roomCountryId
                "\"USER_ID\" INTEGER NOT NULL ," + // 7: userId
                "\"MIC_COUNT\" INTEGER NOT NULL ," + // 8: micCount
                "\"PAGE_SHOW\" INTEGER NOT NULL ," + // 9: pageShow
                "\"ROOM_USER_COUNT\" INTEGER NOT NULL ," + // 10: roomUserCount
                "\"CIPHER\" TEXT," + // 11: cipher
                "\"ROOM_STATE\" INTEGER NOT NULL ," + // 12: roomState
                "\"WOMAN_COUNT\" INTEGER NOT NULL ," + // 13: womanCount
                "\"FOLLOWED\" INTEGER NOT NULL ," + // 14: followed
                "\"ROOM_CHAT_AREA\" INTEGER NOT NULL ," + // 15: roomChatArea
                "\"FIRE_POWER\" INTEGER NOT NULL ," + // 16: firePower
                "\"SURFING\" INTEGER NOT NULL ," + // 17: surfing
                "\"FAMILY_NAME\" TEXT," + // 18: familyName
                "\"ROOM_MIC_HOT_SHOW\" INTEGER NOT NULL );"); // 19: roomMicHotShow
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL becomes DROP TABLE IF EXISTS, so calling it when the table is
        // absent does not fail. Either way, all stored rooms are lost with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomInfoBean entity) {
        // Reused statements keep their earlier bindings. Clearing them makes any nullable column
        // left unbound below store NULL instead of the previous entity's value.
        stmt.clearBindings();

        // Each column binds at its ordinal plus one: roomNotice (ordinal 0) at 1, roomId (ordinal
        // 1) at 2, familyName (ordinal 18) at 19.
        String roomNotice = entity.getRoomNotice();
        if (roomNotice != null) {
            stmt.bindString(1, roomNotice);
        }

        // A null roomId leaves parameter 2 unbound, so on insert SQLite assigns the row id. A set
        // value, say 1001, becomes the row id itself.
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
        stmt.bindLong(3, entity.getRoomType());

        String roomPicUrl = entity.getRoomPicUrl();
        if (roomPicUrl != null) {
            stmt.bindString(4, roomPicUrl);
        }

        String roomTitle = entity.getRoomTitle();
        if (roomTitle != null) {
            stmt.bindString(5, roomTitle);
        }
        // The int fields are widened to long by bindLong. Because they are primitives, these NOT
        // NULL columns always receive a value.
        stmt.bindLong(6, entity.getRoomTagId());
        stmt.bindLong(7, entity.getRoomCountryId());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getMicCount());
        stmt.bindLong(10, entity.getPageShow());
        stmt.bindLong(11, entity.getRoomUserCount());

        String cipher = entity.getCipher();
        if (cipher != null) {
            stmt.bindString(12, cipher);
        }
        stmt.bindLong(13, entity.getRoomState());
        stmt.bindLong(14, entity.getWomanCount());
        // Booleans are written as 1L for true and 0L for false, matching the getShort(...) != 0
        // test on read.
        stmt.bindLong(15, entity.getFollowed() ? 1L : 0L);
        stmt.bindLong(16, entity.getRoomChatArea());
        stmt.bindLong(17, entity.getFirePower());
        // surfing is a long field and is bound without any narrowing.
        stmt.bindLong(18, entity.getSurfing());

        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(19, familyName);
        }
        // The last parameter, 20, is the twentieth column, so the parameter count matches the
        // table definition.
        stmt.bindLong(20, entity.getRoomMicHotShow() ? 1L : 0L);
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does; the two are kept as parallel
     * copies.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomInfoBean entity) {
        stmt.clearBindings();

        String roomNotice = entity.getRoomNotice();
        if (roomNotice != null) {
            stmt.bindString(1, roomNotice);
        }

        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
        stmt.bindLong(3, entity.getRoomType());

        String roomPicUrl = entity.getRoomPicUrl();
        if (roomPicUrl != null) {
            stmt.bindString(4, roomPicUrl);
        }

        String roomTitle = entity.getRoomTitle();
        if (roomTitle != null) {
            stmt.bindString(5, roomTitle);
        }
        stmt.bindLong(6, entity.getRoomTagId());
        stmt.bindLong(7, entity.getRoomCountryId());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getMicCount());
        stmt.bindLong(10, entity.getPageShow());
        stmt.bindLong(11, entity.getRoomUserCount());

        String cipher = entity.getCipher();
        if (cipher != null) {
            stmt.bindString(12, cipher);
        }
        stmt.bindLong(13, entity.getRoomState());
        stmt.bindLong(14, entity.getWomanCount());
        stmt.bindLong(15, entity.getFollowed() ? 1L : 0L);
        stmt.bindLong(16, entity.getRoomChatArea());
        stmt.bindLong(17, entity.getFirePower());
        stmt.bindLong(18, entity.getSurfing());

        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(19, familyName);
        }
        stmt.bindLong(20, entity.getRoomMicHotShow() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at ordinal 1, so if the entity's columns start at offset 4 in a cursor, the
        // key is read from column 5. A NULL there becomes a null Long.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RoomInfoBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinal order. The key and the text columns are
        // null-checked; the integer columns are read as int or long to match their fields, and the
        // two boolean columns are read with getShort and compared with zero.
        RoomInfoBean entity = new RoomInfoBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // roomNotice
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // roomId
                cursor.getInt(offset + 2), // roomType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomPicUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roomTitle
                cursor.getInt(offset + 5), // roomTagId
                cursor.getInt(offset + 6), // roomCountryId
                cursor.getLong(offset + 7), // userId
                cursor.getInt(offset + 8), // micCount
                cursor.getInt(offset + 9), // pageShow
                cursor.getInt(offset + 10), // roomUserCount
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cipher
                cursor.getInt(offset + 12), // roomState
                cursor.getInt(offset + 13), // womanCount
                cursor.getShort(offset + 14) != 0, // followed
                cursor.getInt(offset + 15), // roomChatArea
                cursor.getInt(offset + 16), // firePower
                cursor.getLong(offset + 17), // surfing
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // familyName
                cursor.getShort(offset + 19) != 0 // roomMicHotShow
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RoomInfoBean entity, int offset) {
        // Refreshes an existing entity in place from the same positions the constructor form uses,
        // overwriting every field including the key.
        entity.setRoomNotice(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRoomType(cursor.getInt(offset + 2));
        entity.setRoomPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoomTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoomTagId(cursor.getInt(offset + 5));
        entity.setRoomCountryId(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setMicCount(cursor.getInt(offset + 8));
        entity.setPageShow(cursor.getInt(offset + 9));
        entity.setRoomUserCount(cursor.getInt(offset + 10));
        entity.setCipher(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRoomState(cursor.getInt(offset + 12));
        entity.setWomanCount(cursor.getInt(offset + 13));
        // Any non-zero stored value reads as true, so 1 becomes true and 0 becomes false.
        entity.setFollowed(cursor.getShort(offset + 14) != 0);
        entity.setRoomChatArea(cursor.getInt(offset + 15));
        entity.setFirePower(cursor.getInt(offset + 16));
        entity.setSurfing(cursor.getLong(offset + 17));
        entity.setFamilyName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRoomMicHotShow(cursor.getShort(offset + 19) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(RoomInfoBean entity, long rowId) {
        // rowId is the row id SQLite reports for the insert. When roomId was bound it equals that
        // value; when it was left null it is the id SQLite chose, and it is now kept on the
        // entity.
        entity.setRoomId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RoomInfoBean entity) {
        if (entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RoomInfoBean entity) {
        // Requires a non-null entity. It returns false for one whose roomId has not been set,
        // which is the case where SQLite would assign the key on insert.
        return entity.getRoomId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
