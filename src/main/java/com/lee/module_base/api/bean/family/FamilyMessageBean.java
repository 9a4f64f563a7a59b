package com.lee.module_base.api.bean.family;

import com.google.gson.Gson;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;
import java.util.List;

/**
 * A notice that someone liked, commented on or sent a gift to the user's family feed or reply.
 */
@Entity
public class FamilyMessageBean {
    @Id(autoincrement = true)
    private Long id;
    private String type; // FamilyFeedLike, FamilyFeedLikeComment, FamilyFeedComment, FamilyFeedReplay or FamilyFeedSendGift
    private long time;
    private String nickName;
    private String headPic;
    private int userType;
    private String message; // the comment text
    private long goodId;
    private int number;
    private boolean look; // read by the user
    @Convert(converter = FeedConverter.class, columnType = String.class)
    private FeedBean feed;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isLook() {
        return look;
    }

    public void setLook(boolean look) {
        this.look = look;
    }

    public FeedBean getFeed() {
        return feed;
    }

    public void setFeed(FeedBean feed) {
        this.feed = feed;
    }

    @Generated
    public FamilyMessageBean(Long id, String type, long time, String nickName, String headPic, int userType,
            String message, long goodId, int number, boolean look, FeedBean feed) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.nickName = nickName;
        this.headPic = headPic;
        this.userType = userType;
        this.message = message;
        this.goodId = goodId;
        this.number = number;
        this.look = look;
        this.feed = feed;
    }

    @Generated
    public FamilyMessageBean() {
    }

    public boolean isLikeFeed() {
        return "FamilyFeedLike".equals(type);
    }

    public boolean isLikeReply() {
        return "FamilyFeedLikeComment".equals(type);
    }

    public boolean isCommentFeed() {
        return "FamilyFeedComment".equals(type);
    }

    public boolean isCommentReply() {
        return "FamilyFeedReplay".equals(type);
    }

    public boolean isSendGift() {
        return "FamilyFeedSendGift".equals(type);
    }

    /**
     * Stores the feed as one JSON column.
     */
    public static class FeedConverter implements PropertyConverter<FeedBean, String> {
        @Override
        public FeedBean convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, FeedBean.class);
        }

        @Override
        public String convertToDatabaseValue(FeedBean entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /**
     * The feed or reply the notice is about.
     */
    public static class FeedBean {
        private String feedId;
        private int family;
        private String type;
        private String content;
        private List<String> images;

        public String getFeedId() {
            return feedId;
        }

        public int getFamily() {
            return family;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
