/*
 * Maps FamilyFeedBean objects to rows of the FAMILY_FEED_BEAN table and back, keyed by the text
 * feed id. The Properties ordinals, the column order in createTable, the bind indexes (ordinal
 * plus one) and the cursor offsets all follow one fixed order, so a column added or moved must be
 * changed in every one of those places together. The AbstractDao base class calls bindValues to
 * write an entity, and readKey and the two readEntity methods to read one. The three converter
 * fields serve both directions, turning the nested info object and the two lists into TEXT columns
 * and back.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.family.FamilyFeedBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAMILY_FEED_BEAN".
*/
public class FamilyFeedBeanDao extends AbstractDao<FamilyFeedBean, String> {

    /**
     * The table name is also written out, quoted, inside the SQL of createTable and dropTable, so
     * renaming it means changing those strings as well.
     */
    public static final String TABLENAME = "FAMILY_FEED_BEAN";

    /**
     * Properties of entity FamilyFeedBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes feedId the key; it is cursor offset 0 and
         * bind index 1.
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "FEED_ID");
        public final static Property Family = new Property(1, int.class, "family", false, "FAMILY");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property LikeNumber = new Property(4, int.class, "likeNumber", false, "LIKE_NUMBER");
        public final static Property ReplyNumber = new Property(5, int.class, "replyNumber", false, "REPLY_NUMBER");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property LastUpdateTime = new Property(7, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property SendGiftNumber = new Property(9, int.class, "sendGiftNumber", false, "SEND_GIFT_NUMBER");
        /**
         * The nested object lives in one TEXT column produced by infoBeanConverter, so a query on
         * this property can only compare against that converted string.
         */
        public final static Property InfoBean = new Property(10, String.class, "infoBean", false, "INFO_BEAN");
        /**
         * Declared boolean but kept in an INTEGER column holding 1 or 0.
         */
        public final static Property IsLike = new Property(11, boolean.class, "isLike", false, "IS_LIKE");
        /**
         * Holds the whole list of reply objects as one converted string, not as rows of another
         * table.
         */
        public final static Property ReplayBeans = new Property(12, String.class, "replayBeans", false, "REPLAY_BEANS");
        public final static Property Images = new Property(13, String.class, "images", false, "IMAGES");
        public final static Property UserType = new Property(14, int.class, "userType", false, "USER_TYPE");
        public final static Property ToUserType = new Property(15, int.class, "toUserType", false, "TO_USER_TYPE");
        public final static Property Status = new Property(16, int.class, "status", false, "STATUS");
        public final static Property Item_type = new Property(17, int.class, "item_type", false, "ITEM_TYPE");
    }

    /**
     * One converter per non-primitive nested field, created with the DAO and shared by both
     * bindValues overloads and both readEntity methods.
     */
    private final FamilyFeedBean.InfoConverter infoBeanConverter = new FamilyFeedBean.InfoConverter();
    private final FamilyFeedBean.ReplyConverter replayBeansConverter = new FamilyFeedBean.ReplyConverter();
    private final FamilyFeedBean.ImageConverter imagesConverter = new FamilyFeedBean.ImageConverter();

    public FamilyFeedBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FamilyFeedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing; with false it fails when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CONTENT, TYPE, INFO_BEAN, REPLAY_BEANS and IMAGES accept NULL; every INTEGER column
        // is NOT NULL, matching the primitive fields that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_FEED_BEAN\" (" + //
                "\"FEED_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: feedId
                "\"FAMILY\" INTEGER NOT NULL ," + // 1: family
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CONTENT\" TEXT," + // 3: content
                "\"LIKE_NUMBER\" INTEGER NOT NULL ," + // 4: likeNumber
                "\"REPLY_NUMBER\" INTEGER NOT NULL ," + // 5: replyNumber
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 6: createTime
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 7: lastUpdateTime
                "\"TYPE\" TEXT," + // 8: type
                "\"SEND_GIFT_NUMBER\" INTEGER NOT NULL ," + // 9: sendGiftNumber
                "\"INFO_BEAN\" TEXT," + // 10: infoBean
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 11: isLike
                "\"REPLAY_BEANS\" TEXT," + // 12: replayBeans
                "\"IMAGES\" TEXT," + // 13: images
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 14: userType
                "\"TO_USER_TYPE\" INTEGER NOT NULL ," + // 15: toUserType
                "\"STATUS\" INTEGER NOT NULL ," + // 16: status
                "\"ITEM_TYPE\" INTEGER NOT NULL );"); // 17: item_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_FEED_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyFeedBean entity) {
        // Clearing first is needed because null fields are skipped below; without it a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null feedId leaves index 1 unbound, which is NULL, and the NOT NULL primary key then
        // rejects the insert, so feedId must be set before saving.
        String feedId = entity.getFeedId();
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
        // Primitive fields are bound every time since they cannot be null; each index is the
        // property ordinal plus one, so family (ordinal 1) goes to index 2.
        stmt.bindLong(2, entity.getFamily());
        stmt.bindLong(3, entity.getUserId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getLikeNumber());
        stmt.bindLong(6, entity.getReplyNumber());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getLastUpdateTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        stmt.bindLong(10, entity.getSendGiftNumber());
 
        // A null infoBean leaves INFO_BEAN as NULL, and readEntity turns that NULL back into null
        // without calling the converter.
        FamilyFeedBean.InfoBeanBean infoBean = entity.getInfoBean();
        if (infoBean != null) {
            stmt.bindString(11, infoBeanConverter.convertToDatabaseValue(infoBean));
        }
        // true is stored as 1 and false as 0; readEntity reads it back with getShort(...) != 0.
        stmt.bindLong(12, entity.getIsLike() ? 1L: 0L);
 
        // An empty list is not null, so it still passes through the converter and is stored as
        // whatever text that yields, while a null list stays NULL.
        List<FamilyFeedBean.ReplayBeansBean> replayBeans = entity.getReplayBeans();
        if (replayBeans != null) {
            stmt.bindString(13, replayBeansConverter.convertToDatabaseValue(replayBeans));
        }
 
        List<String> images = entity.getImages();
        if (images != null) {
            stmt.bindString(14, imagesConverter.convertToDatabaseValue(images));
        }
        stmt.bindLong(15, entity.getUserType());
        stmt.bindLong(16, entity.getToUserType());
        stmt.bindLong(17, entity.getStatus());
        // item_type is the last property, ordinal 17, so it binds to index 18.
        stmt.bindLong(18, entity.getItem_type());
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; the two
     * bodies must change together or rows written by one path will differ from rows written by the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyFeedBean entity) {
        stmt.clearBindings();
 
        String feedId = entity.getFeedId();
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
        stmt.bindLong(2, entity.getFamily());
        stmt.bindLong(3, entity.getUserId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getLikeNumber());
        stmt.bindLong(6, entity.getReplyNumber());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getLastUpdateTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        stmt.bindLong(10, entity.getSendGiftNumber());
 
        FamilyFeedBean.InfoBeanBean infoBean = entity.getInfoBean();
        if (infoBean != null) {
            stmt.bindString(11, infoBeanConverter.convertToDatabaseValue(infoBean));
        }
        stmt.bindLong(12, entity.getIsLike() ? 1L: 0L);
 
        List<FamilyFeedBean.ReplayBeansBean> replayBeans = entity.getReplayBeans();
        if (replayBeans != null) {
            stmt.bindString(13, replayBeansConverter.convertToDatabaseValue(replayBeans));
        }
 
        List<String> images = entity.getImages();
        if (images != null) {
            stmt.bindString(14, imagesConverter.convertToDatabaseValue(images));
        }
        stmt.bindLong(15, entity.getUserType());
        stmt.bindLong(16, entity.getToUserType());
        stmt.bindLong(17, entity.getStatus());
        stmt.bindLong(18, entity.getItem_type());
    }

    /**
     * Reads feedId from the entity's first column; a NULL there gives null rather than an empty
     * string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FamilyFeedBean readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset so the entity can be read where its columns do
        // not start at 0; with offset 3, feedId comes from column 3 and item_type from column 20.
        FamilyFeedBean entity = new FamilyFeedBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // feedId
            cursor.getInt(offset + 1), // family
            cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getInt(offset + 4), // likeNumber
            cursor.getInt(offset + 5), // replyNumber
            cursor.getLong(offset + 6), // createTime
            cursor.getLong(offset + 7), // lastUpdateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.getInt(offset + 9), // sendGiftNumber
            cursor.isNull(offset + 10) ? null : infoBeanConverter.convertToEntityProperty(cursor.getString(offset + 10)), // infoBean
            cursor.getShort(offset + 11) != 0, // isLike
            cursor.isNull(offset + 12) ? null : replayBeansConverter.convertToEntityProperty(cursor.getString(offset + 12)), // replayBeans
            cursor.isNull(offset + 13) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 13)), // images
            cursor.getInt(offset + 14), // userType
            cursor.getInt(offset + 15), // toUserType
            cursor.getInt(offset + 16), // status
            cursor.getInt(offset + 17) // item_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyFeedBean entity, int offset) {
        // Fills an existing instance in the same column order as the constructor path, overwriting
        // every field, including setting the object fields to null wherever the column is NULL.
        entity.setFeedId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFamily(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLikeNumber(cursor.getInt(offset + 4));
        entity.setReplyNumber(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setLastUpdateTime(cursor.getLong(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendGiftNumber(cursor.getInt(offset + 9));
        entity.setInfoBean(cursor.isNull(offset + 10) ? null : infoBeanConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setIsLike(cursor.getShort(offset + 11) != 0);
        entity.setReplayBeans(cursor.isNull(offset + 12) ? null : replayBeansConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setImages(cursor.isNull(offset + 13) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setUserType(cursor.getInt(offset + 14));
        entity.setToUserType(cursor.getInt(offset + 15));
        entity.setStatus(cursor.getInt(offset + 16));
        entity.setItem_type(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FamilyFeedBean entity, long rowId) {
        // The key is the text feedId, not SQLite's rowid, so the rowId from the insert is ignored
        // and the entity is left as it was.
        return entity.getFeedId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FamilyFeedBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getFeedId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FamilyFeedBean entity) {
        // The entity must be non-null here; one whose feedId is null counts as having no key.
        return entity.getFeedId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that instances of this entity can be written into after
        // creation, as the filling readEntity overload does.
        return true;
    }
    
}
