/*
 * Carries one user's card data on top of what UserExtBean provides: identity and profile fields,
 * mic seat number and mic state, and flags such as onMic, banned, kickedMic, admin, master and
 * member. Almost every method reads or writes one field directly, with no validation or
 * cross-checks between fields. getDressBean is the one accessor with logic, creating an empty
 * DressUpBean on demand.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.UserExtBean;

/**
 * 获取用户传递过来的信息bean
 */
public class RoomUserCardBean extends UserExtBean {
    private String city;
    private String friendState;
    private long birthday;
    private boolean kickedMic; //不能上麦
    private String userCountry ;
    private long surfing; // 用户粉能值
    private String signature;//用户签名
    private int userType; //用户类型
    private int micState;//麦克风状态
    private int micNumber; //麦位号
    private int sex; //性别
    private String headPicUrl;//头像地址
    private long userId;//用户id
    private long pendantId;//挂件id
    private String nickName;//昵称
    /**
     * onMic and micNumber are independent fields; nothing here ties micNumber to whether onMic is
     * true.
     */
    private boolean onMic;//是否在麦上
    private boolean banned;//是否被封禁

    private LevelInfoBean levelInfoBean;
    /**
     * Public field that isAdmin() returns and setAdmin writes, so code may read or set it either
     * way with the same effect.
     */
    public boolean isAdmin;


    public long getPendantId() {
        return pendantId;
    }
    /**
     * levelInfoBean and level are stored separately; neither accessor derives its value from the
     * other.
     */
    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }
    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }
    private boolean master;

    /**
     * Creates and stores an empty DressUpBean when the field is null, so the result is never null
     * and later calls return that same instance. After setDressBean(null), the next read creates a
     * fresh one.
     */
    public DressUpBean getDressBean() {
        if (dressBean == null){
            dressBean = new DressUpBean();
        }
        return dressBean;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Starts at 0, so a card with no level data reports level 0 rather than a distinct unset
     * marker.
     */
    private int level = 0 ;
    public boolean isMember() {
        return isMember;
    }

    /**
     * Writes the isMember field; it pairs with isMember() under bean naming, where the boolean
     * property is "member".
     */
    public void setMember(boolean member) {
        isMember = member;
    }

    public boolean isMaster() {
        return master;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    private DressUpBean dressBean;
    private boolean isMember;

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public long getSurfing() {
        return surfing;
    }

    public void setSurfing(long surfing) {
        this.surfing = surfing;
    }

    public String getFriendState() {
        return friendState;
    }

    public void setFriendState(String friendState) {
        this.friendState = friendState;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public boolean isKickedMic() {
        return kickedMic;
    }

    public void setKickedMic(boolean kickedMic) {
        this.kickedMic = kickedMic;
    }

    public void setMaster(boolean master) {
        this.master = master;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isOnMic() {
        return onMic;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
