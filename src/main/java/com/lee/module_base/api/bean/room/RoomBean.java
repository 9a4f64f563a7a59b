/*
 * Holds one room entry: owner and room ids, display fields, counts, the users on mic, follow and
 * family data, a super-winner flag and a nested profile object. Identity is the room id alone:
 * equals and hashCode both go through getRoomId, so instances for the same room collapse in sets
 * and map keys whatever their other fields hold. The nested MicUsersBean and InfoBeanBean are
 * plain holders with no derived values.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;

import java.util.List;
import java.util.Objects;

public class RoomBean {

    private long userId;
    private long roomId;
    private int roomType;
    private String roomPicUrl;
    private String roomTitle;
    private long roomTagId;
    private long roomCountryId;
    /**
     * micCount and roomUserCount are stored as given, with no check against the size of micUsers.
     */
    private int micCount;
    private int roomUserCount;
    private String cipher;
    private int womanCount;
    /**
     * Null until set; getMicUsers returns the stored list itself, so changes made through it alter
     * this bean.
     */
    private List<MicUsersBean> micUsers;
    private int pageShow;
    private int roomState;
    private boolean followed;
    /**
     * 家族族长信息
     */
    private InfoBeanBean infoBean;

    public List<MicUsersBean> getMicUsers() {
        return micUsers;
    }

    public void setMicUsers(List<MicUsersBean> micUsers) {
        this.micUsers = micUsers;
    }

    /**
     * 家族类型
     */
    private int family;
    private String familyName;

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * 超级赢家
     */
    private boolean superWinner;

    public boolean isSuperWinner() {
        return superWinner;
    }

    public void setSuperWinner(boolean superWinner) {
        this.superWinner = superWinner;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof, not getClass: a subclass instance with the same roomId counts as equal, and
        // a null argument returns false here.
        if (!(o instanceof RoomBean)) return false;
        RoomBean roomBean = (RoomBean) o;
        // Only roomId matters: two beans with roomId 42 but different titles are equal, so a
        // HashSet keeps just the first one added.
        return getRoomId() == roomBean.getRoomId();
    }

    @Override
    public int hashCode() {
        // Objects.hash over the single field equals uses keeps equal rooms on the same hash code;
        // the long is boxed on each call.
        return Objects.hash(getRoomId());
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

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

    public long getRoomTagId() {
        return roomTagId;
    }

    /**
     * Takes and returns long, unlike OnlineJoinBean, where the tag id is an int.
     */
    public void setRoomTagId(long roomTagId) {
        this.roomTagId = roomTagId;
    }

    public long getRoomCountryId() {
        return roomCountryId;
    }

    /**
     * Accepts an int but stores it into a long field, so this setter can only write values within
     * int range, up to 2,147,483,647, while the getter returns a long.
     */
    public void setRoomCountryId(int roomCountryId) {
        this.roomCountryId = roomCountryId;
    }

    public int getMicCount() {
        return micCount;
    }

    public void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public int getPageShow() {
        return pageShow;
    }

    public void setPageShow(int pageShow) {
        this.pageShow = pageShow;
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

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Returns null until setInfoBean runs; no default object is built.
     */
    public InfoBeanBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(InfoBeanBean infoBean) {
        this.infoBean = infoBean;
    }

    public static class MicUsersBean {
        /**
         * An int user id, while the outer userId is a long.
         */
        private int userId;
        private String headPic;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
    }

    /**
     * Plain profile holder; every field reads 0 or null until set.
     */
    public static class InfoBeanBean {
        private String nickName;
        private int sex;
        private String headPicUrl;
        private int surfing;
        private long birthday;
        /**
         * Unlike MicInfo.UserBean, this getDressBean builds no default from headPicUrl, so it
         * returns null until set.
         */
        private DressUpBean dressBean;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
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
