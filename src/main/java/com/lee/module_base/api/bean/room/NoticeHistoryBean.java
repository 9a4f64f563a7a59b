/*
 * Holds one notice-history entry between a sender and a receiver: ids, nicknames, head images, an
 * online flag, room, type, timestamp and a nested notice payload. Both dress-up getters build a
 * DressUpBean from the matching head image the first time they find none, then keep returning that
 * cached object. NoticeBean carries the goods data, with its name as a map handed back as is.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;

import java.util.Map;

public class NoticeHistoryBean {
    private long noticeId;
    /**
     * Both dress fields start null and are filled by their getters on first read, so neither
     * getter returns null.
     */
    private DressUpBean toUserDressBean;
    private DressUpBean fromUserDressBean;
    private boolean online;
    private long roomId;
    /**
     * User ids are int here, while roomId and noticeId are long.
     */
    private int fromUserId;
    private String fromUserNikeName;
    private int toUserId;
    private String toUserNikeName;
    private String fromUserHeadImg;
    private String toUserHeadImg;
    private NoticeBean notice;
    private int type;
    private long createTime;

    public long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    /**
     * Reads toUserHeadImg on the first call only; if that image is set afterwards, the cached bean
     * keeps the earlier value, possibly null, until setToUserDressBean(null) forces a rebuild.
     */
    public DressUpBean getToUserDressBean() {
        if (toUserDressBean == null) {
            toUserDressBean = new DressUpBean(toUserHeadImg);
        }
        return toUserDressBean;
    }

    public void setToUserDressBean(DressUpBean toUserDressBean) {
        this.toUserDressBean = toUserDressBean;
    }

    /**
     * Same first-call rule as the receiver side, using fromUserHeadImg, so set the sender's head
     * image before reading.
     */
    public DressUpBean getFromUserDressBean() {
        if (fromUserDressBean == null) {
            fromUserDressBean = new DressUpBean(fromUserHeadImg);
        }
        return fromUserDressBean;
    }

    public void setFromUserDressBean(DressUpBean fromUserDressBean) {
        this.fromUserDressBean = fromUserDressBean;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNikeName() {
        return fromUserNikeName;
    }

    public void setFromUserNikeName(String fromUserNikeName) {
        this.fromUserNikeName = fromUserNikeName;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserNikeName() {
        return toUserNikeName;
    }

    public void setToUserNikeName(String toUserNikeName) {
        this.toUserNikeName = toUserNikeName;
    }

    public String getFromUserHeadImg() {
        return fromUserHeadImg;
    }

    public void setFromUserHeadImg(String fromUserHeadImg) {
        this.fromUserHeadImg = fromUserHeadImg;
    }

    public String getToUserHeadImg() {
        return toUserHeadImg;
    }

    public void setToUserHeadImg(String toUserHeadImg) {
        this.toUserHeadImg = toUserHeadImg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public static class NoticeBean {
        /**
         * goodsId and id are long, price and number int; all read 0 until set.
         */
        private long goodsId;
        private int wish;
        private long id;
        private int price;
        private int number;
        private String image;
        private Map<String, String> name;

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public int getWish() {
            return wish;
        }

        public void setWish(int wish) {
            this.wish = wish;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Returns the stored map itself, which may be null; unlike LuckyHistoryBean.getGoodsName,
         * no language lookup or empty-string fallback happens here.
         */
        public Map<String, String> getName() {
            return name;
        }

        public void setName(Map<String, String> name) {
            this.name = name;
        }


        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


    }


}
