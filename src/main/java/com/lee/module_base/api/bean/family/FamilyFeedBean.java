package com.lee.module_base.api.bean.family;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * A family feed post with its author, replies and gifts; feeds are cached in the database.
 */
@Entity
public class FamilyFeedBean implements MultiItemEntity, Serializable {
    @Id
    private String feedId;
    private int family;
    private int userId;
    private String content;
    private int likeNumber;
    private int replyNumber;
    private long createTime;
    private long lastUpdateTime;
    private String type; // "notice" for a change notice, otherwise a text and image post
    private int sendGiftNumber;
    @Convert(converter = InfoConverter.class, columnType = String.class)
    private InfoBeanBean infoBean;
    private boolean isLike;
    @Convert(converter = ReplyConverter.class, columnType = String.class)
    private List<ReplayBeansBean> replayBeans;
    @Convert(converter = ImageConverter.class, columnType = String.class)
    private List<String> images;
    private int userType;
    private int toUserType;
    private int status;
    private int item_type;
    @Transient
    private boolean local; // a feed just posted from this device: its images are local file paths

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public int getReplyNumber() {
        return replyNumber;
    }

    public void setReplyNumber(int replyNumber) {
        this.replyNumber = replyNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSendGiftNumber() {
        return sendGiftNumber;
    }

    public void setSendGiftNumber(int sendGiftNumber) {
        this.sendGiftNumber = sendGiftNumber;
    }

    public InfoBeanBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(InfoBeanBean infoBean) {
        this.infoBean = infoBean;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public List<ReplayBeansBean> getReplayBeans() {
        return replayBeans;
    }

    public void setReplayBeans(List<ReplayBeansBean> replayBeans) {
        this.replayBeans = replayBeans;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getToUserType() {
        return toUserType;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    private static final long serialVersionUID = 1L;

    @Generated
    public FamilyFeedBean(String feedId, int family, int userId, String content, int likeNumber,
            int replyNumber, long createTime, long lastUpdateTime, String type, int sendGiftNumber,
            InfoBeanBean infoBean, boolean isLike, List<ReplayBeansBean> replayBeans, List<String> images,
            int userType, int toUserType, int status, int item_type) {
        this.feedId = feedId;
        this.family = family;
        this.userId = userId;
        this.content = content;
        this.likeNumber = likeNumber;
        this.replyNumber = replyNumber;
        this.createTime = createTime;
        this.lastUpdateTime = lastUpdateTime;
        this.type = type;
        this.sendGiftNumber = sendGiftNumber;
        this.infoBean = infoBean;
        this.isLike = isLike;
        this.replayBeans = replayBeans;
        this.images = images;
        this.userType = userType;
        this.toUserType = toUserType;
        this.status = status;
        this.item_type = item_type;
    }

    @Generated
    public FamilyFeedBean() {
    }

    public boolean getIsLike() {
        return isLike;
    }

    public boolean isNotice() {
        return "notice".equals(type);
    }

    /**
     * Image paths of a server feed turned into full URLs.
     */
    public ArrayList<String> convertImages() {
        ArrayList<String> urls = new ArrayList<>();
        if (images != null) {
            for (String image : images) {
                urls.add(UrlManager.getRealHeadPath(image));
            }
        }
        return urls;
    }

    /**
     * 1 for a text and image post, 2 for a change notice.
     */
    @Override
    public int getItemType() {
        return isNotice() ? 2 : 1;
    }

    /**
     * Stores the author as one JSON column.
     */
    public static class InfoConverter implements PropertyConverter<InfoBeanBean, String> {
        @Override
        public InfoBeanBean convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, InfoBeanBean.class);
        }

        @Override
        public String convertToDatabaseValue(InfoBeanBean entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /**
     * Stores the replies as one JSON column.
     */
    public static class ReplyConverter implements PropertyConverter<List<ReplayBeansBean>, String> {
        @Override
        public List<ReplayBeansBean> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null
                    : new Gson().<List<ReplayBeansBean>>fromJson(databaseValue, new TypeToken<List<ReplayBeansBean>>() {
                    }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ReplayBeansBean> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /**
     * Stores the image paths as one JSON column.
     */
    public static class ImageConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null
                    : new Gson().<List<String>>fromJson(databaseValue, new TypeToken<List<String>>() {
                    }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    public static class InfoBeanBean implements Serializable {
        private String nickName;
        private String headPicUrl;
        private int sex;
        private int surfing;
        private long birthday;
        private DressUpBean dressBean;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSurfing() {
            return surfing;
        }

        public void setSurfing(int surfing) {
            this.surfing = surfing;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }
    }

    /**
     * A reply under a feed: a comment, a reply to another comment, or a gift.
     */
    public static class ReplayBeansBean implements Serializable {
        private String id;
        private String type; // "comment", "replay" or "sendGift"
        private String content;
        private int userId;
        private int userType;
        private int toUserType;
        private long createTime;
        private int likeNumber;
        private boolean isLike;
        private int giftId;
        private int giftNum;
        private UserInfoBeanBean userInfoBean; // the writer of a comment or reply
        private UserInfoBeanBean toUserInfoBean; // the writer of the comment replied to
        private UserInfoBeanBean infoBean; // the sender of a gift

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getToUserType() {
            return toUserType;
        }

        public void setToUserType(int toUserType) {
            this.toUserType = toUserType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public UserInfoBeanBean getUserInfoBean() {
            return userInfoBean;
        }

        public void setUserInfoBean(UserInfoBeanBean userInfoBean) {
            this.userInfoBean = userInfoBean;
        }

        public UserInfoBeanBean getToUserInfoBean() {
            return toUserInfoBean;
        }

        public void setToUserInfoBean(UserInfoBeanBean toUserInfoBean) {
            this.toUserInfoBean = toUserInfoBean;
        }

        public UserInfoBeanBean getInfoBean() {
            return infoBean;
        }

        public void setInfoBean(UserInfoBeanBean infoBean) {
            this.infoBean = infoBean;
        }

        public boolean isReplay() {
            return "replay".equals(type);
        }

        public static class UserInfoBeanBean implements Serializable {
            private String nickName;
            private String headPicUrl;
            private int sex;
            private int surfing;
            private long birthday;
            private DressUpBean dressBean;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public void setHeadPicUrl(String headPicUrl) {
                this.headPicUrl = headPicUrl;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getSurfing() {
                return surfing;
            }

            public void setSurfing(int surfing) {
                this.surfing = surfing;
            }

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public DressUpBean getDressBean() {
                return dressBean;
            }

            public void setDressBean(DressUpBean dressBean) {
                this.dressBean = dressBean;
            }
        }
    }
}
