/*
 * Describes one mic seat in a room: its number, state, display data, heat value and the seated
 * user. State is a plain int compared against the three MIC_STATE_ constants. The nested UserBean
 * holds the occupant's profile, builds a dress-up object from its head picture on first request,
 * and compares users by id alone.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;

import java.util.Objects;

public class MicInfo {
    private int micNumber;
    /**
     * Starts as "" so readers get an empty string rather than null until set; the setters accept
     * null and drop that guarantee.
     */
    private String micUrl = "";
    //等级特权名称
    private String micName = "";
    //麦位热度值
    private long micHot;
    private int micShow;
    private long roomId;
    /**
     * 麦位普通状态
     */
    public static final int MIC_STATE_NOMAL = 1;
    /**
     * 麦位锁定状态
     */
    public static final int MIC_STATE_LOCK = 2;
    /**
     * 麦位禁麦状态
     */
    public static final int MIC_STATE_CLOSE = 3;
    /**
     * Starts at 0, which matches none of the MIC_STATE_ constants until a state is set.
     */
    private int micState;
    private UserBean user;

    /**
     * Returns true only when the stored int is 0; setMicShow(1) or any other nonzero value makes
     * it false, and an unset field reads as true.
     */
    public boolean getMicShow() {
        return micShow == 0;
    }

    public void setMicShow(int micShow) {
        this.micShow = micShow;
    }

    public String getMicName() {
        return micName;
    }

    public void setMicName(String micName) {
        this.micName = micName;
    }

    public String getMicUrl() {
        return micUrl;
    }

    public void setMicUrl(String micUrl) {
        this.micUrl = micUrl;
    }

    public long getMicHot() {
        return micHot;
    }

    public void setMicHot(long micHot) {
        this.micHot = micHot;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getMicNumber() {
        return micNumber;
    }

    public void setMicNumber(int micNumber) {
        this.micNumber = micNumber;
    }

    public int getMicState() {
        return micState;
    }

    public void setMicState(int micState) {
        this.micState = micState;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }


    public static class UserBean {
        /**
         * -1 rather than 0 marks an unset id; since equals compares only this field, two UserBeans
         * with no id set are equal.
         */
        private long userId = -1;
        private String nickName;
        private String headPicUrl;
        private int sex;
        private long birthday;
        private String surfing;
        private String userCountry;

        public String getSurfing() {
            return surfing;
        }

        public void setSurfing(String surfing) {
            this.surfing = surfing;
        }

        public String getUserCountry() {
            return userCountry;
        }

        public void setUserCountry(String userCountry) {
            this.userCountry = userCountry;
        }

        private DressUpBean dressBean;

        /**
         * Built from headPicUrl on the first call and then cached, so set headPicUrl before the
         * first read; a later headPicUrl change is not reflected unless setDressBean(null) clears
         * the cache.
         */
        public DressUpBean getDressBean() {
            if (dressBean == null) {
                dressBean = new DressUpBean(headPicUrl);
            }
            return dressBean;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }

        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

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

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass rather than instanceof: a subclass instance never equals a plain UserBean,
            // even with the same userId.
            if (o == null || getClass() != o.getClass()) return false;
            UserBean userBean = (UserBean) o;
            return userId == userBean.userId;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field equals compares, so equal users share a hash code.
            return Objects.hash(userId);
        }
    }
}
