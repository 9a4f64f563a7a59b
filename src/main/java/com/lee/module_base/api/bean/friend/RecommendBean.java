/*
 * Holds one recommended friend as mutable fields with accessors. Identity rests only on
 * friendUserId: equals and hashCode both use it, so two instances with different names or pictures
 * still match in sets and list lookups. update refreshes a kept instance in place from a newer one
 * while its id stays the same.
 */
package com.lee.module_base.api.bean.friend;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;

import java.util.Objects;

/**
 * 推荐好友
 */
public class RecommendBean {
    //城市
    private String city;
    //用户id
    private int friendUserId;
    //好友头像
    private String headPicUrl;
    //最后上线时间
    private long lastLoginTime;
    //昵称
    private String nickName;
    //性别
    private int sex;
    //用户签名
    private String signature;
    //生日
    private long birthday = System.currentTimeMillis();
    //装扮
    private DressUpBean dressBean;
    //新的等级
    private LevelInfoBean levelInfoBean;
    //是否在房间在线
    private boolean isOnlineRoom;
    //房间号
    private long roomId;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public boolean isOnlineRoom() {
        return isOnlineRoom;
    }

    public void setOnlineRoom(boolean onlineRoom) {
        isOnlineRoom = onlineRoom;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public DressUpBean getDressBean() {
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    /**
     * Only friendUserId decides equality, and the class must match exactly, so a subclass instance
     * never equals a RecommendBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecommendBean bean = (RecommendBean) o;
        return friendUserId == bean.friendUserId;
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, so equal beans always hash alike; for id
        // 42, Objects.hash gives 31 * 1 + 42 = 73.
        return Objects.hash(friendUserId);
    }


    /**
     * Starts as null, and neither equals nor update reads it.
     */
    private String userCountry;


    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the int id widened to long, while setFriendUserId accepts only an int.
     */
    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(int friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Until setBirthday or update runs, this returns the construction time in milliseconds, since
     * the field starts at System.currentTimeMillis().
     */
    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * Copies nickName, headPicUrl, birthday, city and lastLoginTime from the argument; the id,
     * sex, signature, dress, level, room, online and country fields keep their values. A null
     * argument throws NullPointerException.
     */
    public void update(RecommendBean recommendBean) {
        this.nickName = recommendBean.nickName;
        this.headPicUrl = recommendBean.headPicUrl;
        this.birthday = recommendBean.birthday;
        this.city = recommendBean.city;
        this.lastLoginTime = recommendBean.lastLoginTime;

    }

    /**
     * Prints eight fields; dress, level, room id, online flag and country are left out.
     */
    @Override
    public String toString() {
        return "RecommendBean{" +
                "city='" + city + '\'' +
                ", friendUserId=" + friendUserId +
                ", headPicUrl='" + headPicUrl + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", signature='" + signature + '\'' +
                ", birthday=" + birthday +
                '}';
    }
}
