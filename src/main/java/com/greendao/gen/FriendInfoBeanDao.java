/*
 * Maps FriendInfoBean objects to the FRIEND_INFO_BEAN table through greenDAO's AbstractDao. The
 * key is friendUserId, stored in the _id column at position 3 among eighteen columns. readKey,
 * getKey and updateKeyAfterInsert therefore all work on friendUserId and offset + 3 rather than
 * the first column. Every column keeps one order across Properties, CREATE TABLE, the bind indexes
 * (ordinal + 1) and the cursor offsets. The DressUpBean and LevelInfoBean objects are stored as
 * TEXT through their own converters. lastUpdateTime is the only nullable number.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FRIEND_INFO_BEAN".
*/
public class FriendInfoBeanDao extends AbstractDao<FriendInfoBean, Long> {

    /**
     * Repeated as a literal in createTable and dropTable; a rename must change all three.
     */
    public static final String TABLENAME = "FRIEND_INFO_BEAN";

    /**
     * Properties of entity FriendInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the column position: Birthday at 0 is bound at index 1, FriendUserId
         * at 3 at index 4, and Surfing at 17 at index 18 and offset + 17.
         */
        public final static Property Birthday = new Property(0, long.class, "birthday", false, "BIRTHDAY");
        public final static Property FriendTime = new Property(1, long.class, "friendTime", false, "FRIEND_TIME");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        /**
         * The primary-key flag is true here, so this property rather than any field named id is
         * the key, mapped to _id.
         */
        public final static Property FriendUserId = new Property(3, long.class, "friendUserId", true, "_id");
        public final static Property HeadPicUrl = new Property(4, String.class, "headPicUrl", false, "HEAD_PIC_URL");
        public final static Property Intimacy = new Property(5, int.class, "intimacy", false, "INTIMACY");
        /**
         * Long.class, not long.class, so this column may be NULL and is read back as null.
         */
        public final static Property LastUpdateTime = new Property(6, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property Level = new Property(7, int.class, "level", false, "LEVEL");
        public final static Property NickName = new Property(8, String.class, "nickName", false, "NICK_NAME");
        public final static Property Sex = new Property(9, int.class, "sex", false, "SEX");
        public final static Property UserType = new Property(10, int.class, "userType", false, "USER_TYPE");
        public final static Property VersionTime = new Property(11, long.class, "versionTime", false, "VERSION_TIME");
        public final static Property UserCountry = new Property(12, String.class, "userCountry", false, "USER_COUNTRY");
        /**
         * Declared as String because the column holds the converter's text, while the entity holds
         * a DressUpBean; LevelInfoBean below works the same way.
         */
        public final static Property DressBean = new Property(13, String.class, "dressBean", false, "DRESS_BEAN");
        public final static Property LevelInfoBean = new Property(14, String.class, "levelInfoBean", false, "LEVEL_INFO_BEAN");
        public final static Property PinYinIndex = new Property(15, String.class, "pinYinIndex", false, "PIN_YIN_INDEX");
        public final static Property Remarks = new Property(16, String.class, "remarks", false, "REMARKS");
        public final static Property Surfing = new Property(17, String.class, "surfing", false, "SURFING");
    }

    /**
     * Converts the entity's DressUpBean to the DRESS_BEAN text and back; used only for column 13.
     */
    private final FriendInfoBean.DressUp_Converter dressBeanConverter = new FriendInfoBean.DressUp_Converter();
    /**
     * Converts the LevelInfoBean to the LEVEL_INFO_BEAN text and back; used only for column 14.
     */
    private final FriendInfoBean.LevelInfo_Converter levelInfoBeanConverter = new FriendInfoBean.LevelInfo_Converter();

    public FriendInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FriendInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id sits fourth as INTEGER PRIMARY KEY without AUTOINCREMENT, so the friendUserId
        // written by bindValues becomes the rowid. All primitive fields have NOT NULL columns,
        // while LAST_UPDATE_TIME and the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_INFO_BEAN\" (" + //
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 0: birthday
                "\"FRIEND_TIME\" INTEGER NOT NULL ," + // 1: friendTime
                "\"CITY\" TEXT," + // 2: city
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 3: friendUserId
                "\"HEAD_PIC_URL\" TEXT," + // 4: headPicUrl
                "\"INTIMACY\" INTEGER NOT NULL ," + // 5: intimacy
                "\"LAST_UPDATE_TIME\" INTEGER," + // 6: lastUpdateTime
                "\"LEVEL\" INTEGER NOT NULL ," + // 7: level
                "\"NICK_NAME\" TEXT," + // 8: nickName
                "\"SEX\" INTEGER NOT NULL ," + // 9: sex
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 10: userType
                "\"VERSION_TIME\" INTEGER NOT NULL ," + // 11: versionTime
                "\"USER_COUNTRY\" TEXT," + // 12: userCountry
                "\"DRESS_BEAN\" TEXT," + // 13: dressBean
                "\"LEVEL_INFO_BEAN\" TEXT," + // 14: levelInfoBean
                "\"PIN_YIN_INDEX\" TEXT," + // 15: pinYinIndex
                "\"REMARKS\" TEXT," + // 16: remarks
                "\"SURFING\" TEXT);"); // 17: surfing
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every stored friend row; with ifExists false a missing table makes
        // the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendInfoBean entity) {
        // The statement is reused, so clearing stops a skipped null field from keeping the
        // previous friend's value.
        stmt.clearBindings();
        // Primitive fields have no null check and are always written, so an unset birthday or
        // friendTime is stored as 0.
        stmt.bindLong(1, entity.getBirthday());
        stmt.bindLong(2, entity.getFriendTime());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        // The key is always bound from the primitive friendUserId, so a friend is stored under
        // that id rather than under a new row id. An id of 0 is stored as key 0.
        stmt.bindLong(4, entity.getFriendUserId());
 
        String headPicUrl = entity.getHeadPicUrl();
        if (headPicUrl != null) {
            stmt.bindString(5, headPicUrl);
        }
        // Ints such as intimacy, level, sex and userType are widened to long for binding and read
        // back with getInt.
        stmt.bindLong(6, entity.getIntimacy());
 
        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            // Only this numeric field can be missing: a null Long leaves LAST_UPDATE_TIME NULL,
            // and readEntity then returns null instead of 0.
            stmt.bindLong(7, lastUpdateTime);
        }
        stmt.bindLong(8, entity.getLevel());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }
        stmt.bindLong(10, entity.getSex());
        stmt.bindLong(11, entity.getUserType());
        // versionTime is a primitive long and is always bound at index 12.
        stmt.bindLong(12, entity.getVersionTime());
 
        String userCountry = entity.getUserCountry();
        if (userCountry != null) {
            stmt.bindString(13, userCountry);
        }
 
        DressUpBean dressBean = entity.getDressBean();
        if (dressBean != null) {
            // Only a null DressUpBean leaves DRESS_BEAN NULL; otherwise the converter's string is
            // stored.
            stmt.bindString(14, dressBeanConverter.convertToDatabaseValue(dressBean));
        }
 
        LevelInfoBean levelInfoBean = entity.getLevelInfoBean();
        if (levelInfoBean != null) {
            // Same rule as dressBean, at index 15 with its own converter.
            stmt.bindString(15, levelInfoBeanConverter.convertToDatabaseValue(levelInfoBean));
        }
 
        String pinYinIndex = entity.getPinYinIndex();
        if (pinYinIndex != null) {
            stmt.bindString(16, pinYinIndex);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(17, remarks);
        }
 
        String surfing = entity.getSurfing();
        if (surfing != null) {
            // Index 18 is the last column; a new column would take index 19 and offset + 18.
            stmt.bindString(18, surfing);
        }
    }

    /**
     * Must match the DatabaseStatement overload exactly in indexes, converters and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendInfoBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBirthday());
        stmt.bindLong(2, entity.getFriendTime());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        stmt.bindLong(4, entity.getFriendUserId());
 
        String headPicUrl = entity.getHeadPicUrl();
        if (headPicUrl != null) {
            stmt.bindString(5, headPicUrl);
        }
        stmt.bindLong(6, entity.getIntimacy());
 
        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(7, lastUpdateTime);
        }
        stmt.bindLong(8, entity.getLevel());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }
        stmt.bindLong(10, entity.getSex());
        stmt.bindLong(11, entity.getUserType());
        stmt.bindLong(12, entity.getVersionTime());
 
        String userCountry = entity.getUserCountry();
        if (userCountry != null) {
            stmt.bindString(13, userCountry);
        }
 
        DressUpBean dressBean = entity.getDressBean();
        if (dressBean != null) {
            stmt.bindString(14, dressBeanConverter.convertToDatabaseValue(dressBean));
        }
 
        LevelInfoBean levelInfoBean = entity.getLevelInfoBean();
        if (levelInfoBean != null) {
            stmt.bindString(15, levelInfoBeanConverter.convertToDatabaseValue(levelInfoBean));
        }
 
        String pinYinIndex = entity.getPinYinIndex();
        if (pinYinIndex != null) {
            stmt.bindString(16, pinYinIndex);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(17, remarks);
        }
 
        String surfing = entity.getSurfing();
        if (surfing != null) {
            stmt.bindString(18, surfing);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads friendUserId from offset + 3, its position in the table, not from the first
        // column.
        return cursor.getLong(offset + 3);
    }    

    @Override
    public FriendInfoBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the bean's all-fields constructor, which follows column order.
        // Each nullable column is tested with isNull first, so a NULL column becomes Java null and
        // never reaches a converter or unboxing.
        FriendInfoBean entity = new FriendInfoBean( //
            cursor.getLong(offset + 0), // birthday
            cursor.getLong(offset + 1), // friendTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city
            cursor.getLong(offset + 3), // friendUserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headPicUrl
            cursor.getInt(offset + 5), // intimacy
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lastUpdateTime
            cursor.getInt(offset + 7), // level
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nickName
            cursor.getInt(offset + 9), // sex
            cursor.getInt(offset + 10), // userType
            cursor.getLong(offset + 11), // versionTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userCountry
            cursor.isNull(offset + 13) ? null : dressBeanConverter.convertToEntityProperty(cursor.getString(offset + 13)), // dressBean
            cursor.isNull(offset + 14) ? null : levelInfoBeanConverter.convertToEntityProperty(cursor.getString(offset + 14)), // levelInfoBean
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pinYinIndex
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remarks
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // surfing
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FriendInfoBean entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets as the constructor
        // path.
        entity.setBirthday(cursor.getLong(offset + 0));
        entity.setFriendTime(cursor.getLong(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFriendUserId(cursor.getLong(offset + 3));
        entity.setHeadPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntimacy(cursor.getInt(offset + 5));
        // Keeps the null-for-NULL rule, so the field can be reset to null when the row has no
        // value.
        entity.setLastUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
        entity.setNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.getInt(offset + 9));
        entity.setUserType(cursor.getInt(offset + 10));
        entity.setVersionTime(cursor.getLong(offset + 11));
        entity.setUserCountry(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDressBean(cursor.isNull(offset + 13) ? null : dressBeanConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setLevelInfoBean(cursor.isNull(offset + 14) ? null : levelInfoBeanConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setPinYinIndex(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemarks(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSurfing(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FriendInfoBean entity, long rowId) {
        // Because _id aliases the rowid, the insert row id equals the bound friendUserId, and
        // writing it back keeps the entity and row in step.
        entity.setFriendUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FriendInfoBean entity) {
        if(entity != null) {
            // Returns the boxed friendUserId; only a null entity gives a null key.
            return entity.getFriendUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendInfoBean entity) {
        // A primitive friendUserId always has a value, so this check always throws instead of
        // answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao write keys and column values back into existing instances through
        // the setters.
        return true;
    }
    
}
