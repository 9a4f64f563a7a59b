/*
 * Maps FamilyMessageBean objects to the FAMILY_MESSAGE_BEAN table through greenDAO's AbstractDao.
 * Its eleven columns keep one order across Properties, CREATE TABLE, the bind indexes (ordinal +
 * 1) and the cursor offsets. Unlike the primitive-key tables, the id is a nullable Long on an
 * AUTOINCREMENT key. A new message can therefore be inserted without an id, SQLite assigns one,
 * and updateKeyAfterInsert copies it back. The boolean look is stored as 1 or 0, and the FeedBean
 * as TEXT through feedConverter.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean.FeedBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FAMILY_MESSAGE_BEAN".
*/
public class FamilyMessageBeanDao extends AbstractDao<FamilyMessageBean, Long> {

    /**
     * Also appears as a literal in createTable and dropTable; keep all three identical.
     */
    public static final String TABLENAME = "FAMILY_MESSAGE_BEAN";

    /**
     * Properties of entity FamilyMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long rather than long, so null means "not yet stored" and hasKey can test it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadPic = new Property(4, String.class, "headPic", false, "HEAD_PIC");
        public final static Property UserType = new Property(5, int.class, "userType", false, "USER_TYPE");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
        public final static Property GoodId = new Property(7, long.class, "goodId", false, "GOOD_ID");
        public final static Property Number = new Property(8, int.class, "number", false, "NUMBER");
        /**
         * Declared boolean but stored in an INTEGER column, written as 1 or 0 and read as any
         * non-zero value meaning true.
         */
        public final static Property Look = new Property(9, boolean.class, "look", false, "LOOK");
        /**
         * Declared as String because the column holds the converted text, while the entity holds a
         * FeedBean.
         */
        public final static Property Feed = new Property(10, String.class, "feed", false, "FEED");
    }

    /**
     * Converts a FeedBean to the FEED column's TEXT on write and back on read.
     */
    private final FamilyMessageBean.FeedConverter feedConverter = new FamilyMessageBean.FeedConverter();

    public FamilyMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FamilyMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick a new key when _id is left NULL, and not reuse keys of
        // deleted rows. FEED is the only trailing column without a separator, so a new column
        // needs one added.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"HEAD_PIC\" TEXT," + // 4: headPic
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 5: userType
                "\"MESSAGE\" TEXT," + // 6: message
                "\"GOOD_ID\" INTEGER NOT NULL ," + // 7: goodId
                "\"NUMBER\" INTEGER NOT NULL ," + // 8: number
                "\"LOOK\" INTEGER NOT NULL ," + // 9: look
                "\"FEED\" TEXT);"); // 10: feed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyMessageBean entity) {
        // Clearing matters most for the id: without it, a reused insert statement could keep the
        // previous entity's key and collide with it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so _id is NULL and SQLite assigns the next key. For example,
        // inserting an entity with id null after a row with key 7 gives key 8 (when 7 is the
        // highest key ever used), which updateKeyAfterInsert then stores.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        // time, userType, goodId and number are primitives in NOT NULL columns and are always
        // bound.
        stmt.bindLong(3, entity.getTime());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(5, headPic);
        }
        stmt.bindLong(6, entity.getUserType());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }
        stmt.bindLong(8, entity.getGoodId());
        stmt.bindLong(9, entity.getNumber());
        // true is stored as 1 and false as 0, matching the non-zero test on read.
        stmt.bindLong(10, entity.isLook() ? 1L: 0L);
 
        FeedBean feed = entity.getFeed();
        if (feed != null) {
            // Only a null feed leaves FEED NULL; otherwise the converter's string is stored.
            stmt.bindString(11, feedConverter.convertToDatabaseValue(feed));
        }
    }

    /**
     * Must stay identical in index and null handling to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyMessageBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getTime());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(5, headPic);
        }
        stmt.bindLong(6, entity.getUserType());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }
        stmt.bindLong(8, entity.getGoodId());
        stmt.bindLong(9, entity.getNumber());
        stmt.bindLong(10, entity.isLook() ? 1L: 0L);
 
        FeedBean feed = entity.getFeed();
        if (feed != null) {
            stmt.bindString(11, feedConverter.convertToDatabaseValue(feed));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike the primitive-key tables, a NULL _id gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FamilyMessageBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the all-fields constructor. Nullable columns pass NULL as Java
        // null, and the primitive ones are read directly because their columns are NOT NULL.
        FamilyMessageBean entity = new FamilyMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headPic
            cursor.getInt(offset + 5), // userType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // message
            cursor.getLong(offset + 7), // goodId
            cursor.getInt(offset + 8), // number
            cursor.getShort(offset + 9) != 0, // look
            cursor.isNull(offset + 10) ? null : feedConverter.convertToEntityProperty(cursor.getString(offset + 10)) // feed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FamilyMessageBean entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserType(cursor.getInt(offset + 5));
        entity.setMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoodId(cursor.getLong(offset + 7));
        entity.setNumber(cursor.getInt(offset + 8));
        entity.setLook(cursor.getShort(offset + 9) != 0);
        entity.setFeed(cursor.isNull(offset + 10) ? null : feedConverter.convertToEntityProperty(cursor.getString(offset + 10)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FamilyMessageBean entity, long rowId) {
        // Writes the key SQLite assigned back into the entity, so a following update or delete can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FamilyMessageBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FamilyMessageBean entity) {
        // With a Long id this works per entity: null means not yet inserted, any value means it
        // has a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
