/*
 * Maps FamilyHistoryBean objects to rows of the FAMILY_HISTORY_BEAN table and back, keyed by a
 * nullable Long id held in the "_id" column. The AbstractDao base class calls bindValues to write
 * an entity into a prepared statement, readKey and the two readEntity methods to rebuild one from
 * a cursor, and updateKeyAfterInsert to copy the row id SQLite assigned back into the entity. The
 * property ordinals, the createTable column order, the bind indexes (ordinal plus one) and the
 * cursor offsets share one order that must stay aligned. Every field maps straight to a single
 * column, with no converters.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.family.FamilyHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAMILY_HISTORY_BEAN".
*/
public class FamilyHistoryBeanDao extends AbstractDao<FamilyHistoryBean, Long> {

    /**
     * The same name appears quoted inside the createTable and dropTable SQL, so a rename must
     * touch those strings too.
     */
    public static final String TABLENAME = "FAMILY_HISTORY_BEAN";

    /**
     * Properties of entity FamilyHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long lets an entity exist without an id before insert; note the column is named
         * "_id", not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Family = new Property(1, int.class, "family", false, "FAMILY");
        public final static Property FamilyImage = new Property(2, String.class, "familyImage", false, "FAMILY_IMAGE");
        public final static Property FamilyName = new Property(3, String.class, "familyName", false, "FAMILY_NAME");
        public final static Property FamilyUserId = new Property(4, int.class, "familyUserId", false, "FAMILY_USER_ID");
        /**
         * follow and isSignIn are booleans held in INTEGER columns as 1 or 0.
         */
        public final static Property Follow = new Property(5, boolean.class, "follow", false, "FOLLOW");
        public final static Property FollowCount = new Property(6, int.class, "followCount", false, "FOLLOW_COUNT");
        public final static Property IsSignIn = new Property(7, boolean.class, "isSignIn", false, "IS_SIGN_IN");
        public final static Property Slogan = new Property(8, String.class, "slogan", false, "SLOGAN");
        public final static Property Surfing = new Property(9, int.class, "surfing", false, "SURFING");
        public final static Property TouristCount = new Property(10, int.class, "touristCount", false, "TOURIST_COUNT");
        public final static Property UserCount = new Property(11, int.class, "userCount", false, "USER_COUNT");
        public final static Property UserStatus = new Property(12, int.class, "userStatus", false, "USER_STATUS");
        public final static Property UserType = new Property(13, int.class, "userType", false, "USER_TYPE");
        public final static Property HeadPicUrl = new Property(14, String.class, "headPicUrl", false, "HEAD_PIC_URL");
        public final static Property Sex = new Property(15, int.class, "sex", false, "SEX");
        public final static Property JoinType = new Property(16, int.class, "joinType", false, "JOIN_TYPE");
        public final static Property Rank = new Property(17, int.class, "rank", false, "RANK");
        /**
         * Apart from id, score and lastVisitTime are the only 64-bit fields, read with getLong;
         * the other numeric columns go through getInt.
         */
        public final static Property Score = new Property(18, long.class, "score", false, "SCORE");
        public final static Property LastVisitTime = new Property(19, long.class, "lastVisitTime", false, "LAST_VISIT_TIME");
    }


    public FamilyHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FamilyHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false the statement fails if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without NOT NULL, which in SQLite makes it an alias of the
        // rowid, so a row inserted with it NULL gets a value chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FAMILY\" INTEGER NOT NULL ," + // 1: family
                "\"FAMILY_IMAGE\" TEXT," + // 2: familyImage
                "\"FAMILY_NAME\" TEXT," + // 3: familyName
                "\"FAMILY_USER_ID\" INTEGER NOT NULL ," + // 4: familyUserId
                "\"FOLLOW\" INTEGER NOT NULL ," + // 5: follow
                "\"FOLLOW_COUNT\" INTEGER NOT NULL ," + // 6: followCount
                "\"IS_SIGN_IN\" INTEGER NOT NULL ," + // 7: isSignIn
                "\"SLOGAN\" TEXT," + // 8: slogan
                "\"SURFING\" INTEGER NOT NULL ," + // 9: surfing
                "\"TOURIST_COUNT\" INTEGER NOT NULL ," + // 10: touristCount
                "\"USER_COUNT\" INTEGER NOT NULL ," + // 11: userCount
                "\"USER_STATUS\" INTEGER NOT NULL ," + // 12: userStatus
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 13: userType
                "\"HEAD_PIC_URL\" TEXT," + // 14: headPicUrl
                "\"SEX\" INTEGER NOT NULL ," + // 15: sex
                "\"JOIN_TYPE\" INTEGER NOT NULL ," + // 16: joinType
                "\"RANK\" INTEGER NOT NULL ," + // 17: rank
                "\"SCORE\" INTEGER NOT NULL ," + // 18: score
                "\"LAST_VISIT_TIME\" INTEGER NOT NULL );"); // 19: lastVisitTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyHistoryBean entity) {
        // Needed because null fields below are skipped; without clearing, a reused statement would
        // keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so SQLite assigns the next rowid; a set id is written
        // as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound; each index is the property ordinal plus one, so
        // family (ordinal 1) goes to index 2.
        stmt.bindLong(2, entity.getFamily());
 
        String familyImage = entity.getFamilyImage();
        if (familyImage != null) {
            stmt.bindString(3, familyImage);
        }
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(4, familyName);
        }
        stmt.bindLong(5, entity.getFamilyUserId());
        // true is bound as 1 and false as 0; readEntity turns them back with getShort(...) != 0.
        stmt.bindLong(6, entity.getFollow() ? 1L: 0L);
        stmt.bindLong(7, entity.getFollowCount());
        stmt.bindLong(8, entity.getIsSignIn() ? 1L: 0L);
 
        String slogan = entity.getSlogan();
        if (slogan != null) {
            stmt.bindString(9, slogan);
        }
        stmt.bindLong(10, entity.getSurfing());
        stmt.bindLong(11, entity.getTouristCount());
        stmt.bindLong(12, entity.getUserCount());
        stmt.bindLong(13, entity.getUserStatus());
        stmt.bindLong(14, entity.getUserType());
 
        // headPicUrl, like familyImage, familyName and slogan, stays NULL when absent, and
        // readEntity gives null back for it.
        String headPicUrl = entity.getHeadPicUrl();
        if (headPicUrl != null) {
            stmt.bindString(15, headPicUrl);
        }
        stmt.bindLong(16, entity.getSex());
        stmt.bindLong(17, entity.getJoinType());
        stmt.bindLong(18, entity.getRank());
        stmt.bindLong(19, entity.getScore());
        // lastVisitTime is ordinal 19, the last property, so it binds to index 20.
        stmt.bindLong(20, entity.getLastVisitTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyHistoryBean entity) {
        // Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; the two
        // bodies must be kept identical or the two write paths will store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFamily());
 
        String familyImage = entity.getFamilyImage();
        if (familyImage != null) {
            stmt.bindString(3, familyImage);
        }
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(4, familyName);
        }
        stmt.bindLong(5, entity.getFamilyUserId());
        stmt.bindLong(6, entity.getFollow() ? 1L: 0L);
        stmt.bindLong(7, entity.getFollowCount());
        stmt.bindLong(8, entity.getIsSignIn() ? 1L: 0L);
 
        String slogan = entity.getSlogan();
        if (slogan != null) {
            stmt.bindString(9, slogan);
        }
        stmt.bindLong(10, entity.getSurfing());
        stmt.bindLong(11, entity.getTouristCount());
        stmt.bindLong(12, entity.getUserCount());
        stmt.bindLong(13, entity.getUserStatus());
        stmt.bindLong(14, entity.getUserType());
 
        String headPicUrl = entity.getHeadPicUrl();
        if (headPicUrl != null) {
            stmt.bindString(15, headPicUrl);
        }
        stmt.bindLong(16, entity.getSex());
        stmt.bindLong(17, entity.getJoinType());
        stmt.bindLong(18, entity.getRank());
        stmt.bindLong(19, entity.getScore());
        stmt.bindLong(20, entity.getLastVisitTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null when "_id" is NULL, otherwise the column value boxed as a Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FamilyHistoryBean readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset so the entity can be read where its columns start
        // later; with offset 2, id comes from column 2 and lastVisitTime from column 21.
        FamilyHistoryBean entity = new FamilyHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // family
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // familyImage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // familyName
            cursor.getInt(offset + 4), // familyUserId
            cursor.getShort(offset + 5) != 0, // follow
            cursor.getInt(offset + 6), // followCount
            cursor.getShort(offset + 7) != 0, // isSignIn
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // slogan
            cursor.getInt(offset + 9), // surfing
            cursor.getInt(offset + 10), // touristCount
            cursor.getInt(offset + 11), // userCount
            cursor.getInt(offset + 12), // userStatus
            cursor.getInt(offset + 13), // userType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // headPicUrl
            cursor.getInt(offset + 15), // sex
            cursor.getInt(offset + 16), // joinType
            cursor.getInt(offset + 17), // rank
            cursor.getLong(offset + 18), // score
            cursor.getLong(offset + 19) // lastVisitTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyHistoryBean entity, int offset) {
        // Overwrites every field of an existing instance in the same column order as the
        // constructor path, setting the string fields and id to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFamily(cursor.getInt(offset + 1));
        entity.setFamilyImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFamilyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFamilyUserId(cursor.getInt(offset + 4));
        entity.setFollow(cursor.getShort(offset + 5) != 0);
        entity.setFollowCount(cursor.getInt(offset + 6));
        entity.setIsSignIn(cursor.getShort(offset + 7) != 0);
        entity.setSlogan(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSurfing(cursor.getInt(offset + 9));
        entity.setTouristCount(cursor.getInt(offset + 10));
        entity.setUserCount(cursor.getInt(offset + 11));
        entity.setUserStatus(cursor.getInt(offset + 12));
        entity.setUserType(cursor.getInt(offset + 13));
        entity.setHeadPicUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSex(cursor.getInt(offset + 15));
        entity.setJoinType(cursor.getInt(offset + 16));
        entity.setRank(cursor.getInt(offset + 17));
        entity.setScore(cursor.getLong(offset + 18));
        entity.setLastVisitTime(cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FamilyHistoryBean entity, long rowId) {
        // Example: an entity inserted with a null id gets row 7 from SQLite, so getId() becomes 7
        // and 7 is returned as the key; with an id already set, the rowid of an INTEGER PRIMARY
        // KEY table equals that id, so nothing changes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FamilyHistoryBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FamilyHistoryBean entity) {
        // The entity must be non-null here; a null id, as before the first insert, counts as
        // having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that instances can be written into after creation, which
        // updateKeyAfterInsert does when it sets the id.
        return true;
    }
    
}
