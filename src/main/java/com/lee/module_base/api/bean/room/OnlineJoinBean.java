/*
 * Stores room fields as plain values with getters and setters, plus a nested DressBeanBean of
 * dress-up ids. Nothing is derived or validated: each getter returns the stored value, and ints
 * and longs read 0 and objects null until set. No equals or hashCode is defined, so two records
 * for the same room compare by identity, unlike RoomBean, which compares by roomId.
 */
package com.lee.module_base.api.bean.room;

/**
 * 用户当前在线记录
 */
public class OnlineJoinBean {
    /**
     * roomId : 房间号
     * roomType : 房间类型
     * roomPicUrl : 房间图片-白板的话null
     * roomTitle : 房间标题
     * roomTagId : 房间分类id
     * roomCountryId : 房间所属国家
     * userId : 房主id
     * micCount : 麦位数
     * roomUserCount : 房间人数
     * roomState : 房间当前状态，0为房间中断，1为房间正常
     * womanCount : 最大可容纳录音上麦人数，-1为上麦不录音
     * roomUsage : 房间使用用途（1.正常打开房间，2.结婚使用，3......）
     * firePower : 所属房间的发现列表位置位置信息(默认0)
     * surfing : 所属房间的国家内部顺序权重(默认0)
     * dressBean : 房间当前用户的装扮
     */

    private long roomId;
    private int roomType;
    private String roomPicUrl;
    private String roomTitle;
    private int roomTagId;
    /**
     * int here, while RoomBean keeps the country id as a long.
     */
    private int roomCountryId;
    /**
     * int here, whereas RoomBean stores its userId as a long; values past 2,147,483,647 do not
     * fit.
     */
    private int userId;
    /**
     * micCount and roomUserCount are stored as given; nothing checks them against each other or
     * against any limit.
     */
    private int micCount;
    private int roomUserCount;
    /**
     * Not covered by the field notes above; kept as a String and passed through unchanged.
     */
    private String cipher;
    /**
     * Per the notes, 0 means interrupted, and 0 is also the Java default, so a record whose state
     * was never set reads as interrupted.
     */
    private int roomState;
    /**
     * The notes give -1 a meaning, but an unset field reads 0, not -1, so 0 must not be taken as
     * that case.
     */
    private int womanCount;
    private int roomUsage;
    private int firePower;
    private int surfing;
    /**
     * Null until set; getDressBean returns it without building a default, unlike the dress getters
     * in MicInfo.UserBean and NoticeHistoryBean.
     */
    private DressBeanBean dressBean;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getRoomPicUrl() {
        return roomPicUrl;
    }

    public void setRoomPicUrl(String roomPicUrl) {
        this.roomPicUrl = roomPicUrl;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public int getRoomTagId() {
        return roomTagId;
    }

    public void setRoomTagId(int roomTagId) {
        this.roomTagId = roomTagId;
    }

    public int getRoomCountryId() {
        return roomCountryId;
    }

    public void setRoomCountryId(int roomCountryId) {
        this.roomCountryId = roomCountryId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMicCount() {
        return micCount;
    }

    public void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public int getRoomUserCount() {
        return roomUserCount;
    }

    public void setRoomUserCount(int roomUserCount) {
        this.roomUserCount = roomUserCount;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public int getWomanCount() {
        return womanCount;
    }

    public void setWomanCount(int womanCount) {
        this.womanCount = womanCount;
    }

    public int getRoomUsage() {
        return roomUsage;
    }

    public void setRoomUsage(int roomUsage) {
        this.roomUsage = roomUsage;
    }

    public int getFirePower() {
        return firePower;
    }

    public void setFirePower(int firePower) {
        this.firePower = firePower;
    }

    public int getSurfing() {
        return surfing;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public DressBeanBean getDressBean() {
        return dressBean;
    }

    public void setDressBean(DressBeanBean dressBean) {
        this.dressBean = dressBean;
    }

    /**
     * Holds five int ids and one URL string; each id reads 0 and dynamicHeadUrl null until set,
     * with no check that the ids refer to anything.
     */
    public static class DressBeanBean {
        private int userId;
        private int headPendantId;
        private int colourNickId;
        private int badgeId;
        private int dynamicHeadId;
        private String dynamicHeadUrl;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getHeadPendantId() {
            return headPendantId;
        }

        public void setHeadPendantId(int headPendantId) {
            this.headPendantId = headPendantId;
        }

        public int getColourNickId() {
            return colourNickId;
        }

        public void setColourNickId(int colourNickId) {
            this.colourNickId = colourNickId;
        }

        public int getBadgeId() {
            return badgeId;
        }

        public void setBadgeId(int badgeId) {
            this.badgeId = badgeId;
        }

        public int getDynamicHeadId() {
            return dynamicHeadId;
        }

        public void setDynamicHeadId(int dynamicHeadId) {
            this.dynamicHeadId = dynamicHeadId;
        }

        public String getDynamicHeadUrl() {
            return dynamicHeadUrl;
        }

        public void setDynamicHeadUrl(String dynamicHeadUrl) {
            this.dynamicHeadUrl = dynamicHeadUrl;
        }
    }
}
