/*
 * Read-only holder for a friend request: the applicant id, the request time and an InfoBean with
 * the profile and decoration ids used to draw the applicant. Nothing in these classes assigns a
 * field, so every value comes from the instance as it was built elsewhere.
 */
package com.lee.module_base.api.message.chat;

/**
 * Friend request kept in BaseChatMessage.data for messageType FriendApplyText; info is the
 * applicant's profile.
 */
public class FriendApplyMessage {

    private long fromUserId;//申请人id
    private InfoBean info;
    private long time;//申请时间

    public long getFromUserId() {
        return fromUserId;
    }

    public InfoBean getInfo() {
        return info;
    }

    public long getTime() {
        return time;
    }

    public static class InfoBean {
        private String nickName;
        private String headPic;
        /**
         * Public and without a getter, unlike the other fields, so callers read it directly.
         */
        public int sex;
        private long birthday;
        /**
         * These decoration ids read 0 unless filled, since int fields default to 0.
         */
        private int headPendantId;
        private int colourNickId;
        private int dynamicHeadId;
        /**
         * Kept as a JSON string, as the room messages carry it.
         */
        private String levelInfoBean;

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public long getBirthday() {
            return birthday;
        }

        public int getHeadPendantId() {
            return headPendantId;
        }

        public int getColourNickId() {
            return colourNickId;
        }

        public int getDynamicHeadId() {
            return dynamicHeadId;
        }

        public String getLevelInfoBean() {
            return levelInfoBean;
        }
    }
}
