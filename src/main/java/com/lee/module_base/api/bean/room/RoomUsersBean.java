/*
 * One row of a room's user list. It extends SectionEntity so that a list adapter can mix section
 * header rows and user rows of the same type. A header row is built with isHeader true and a
 * header text. A user row carries profile, role and mic data, some of which can be set and some
 * only read.
 */
package com.lee.module_base.api.bean.room;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import java.util.List;

/**
 * A user in a room; in the online list a header row ("host", "users") is a bean too.
 */
public class RoomUsersBean extends SectionEntity<RoomUsersBean> {
    private long roomId;
    private long userId;
    private String nickName;
    private String headPicUrl;
    private int sex;
    private long birthday;
    private String surfing;
    private String userCountry;
    private int identity;
    private int level;
    private boolean admin;
    private boolean onMic;
    /**
     * Held as a String, so compare it with equals rather than ==.
     */
    private String friendState; // "2" when already friends
    private LevelInfoBean levelInfoBean;
    private List<MedalBean> medal;
    /**
     * dressBean, car and planeUserNickName are public and have no accessors, so code reads and
     * writes them directly.
     */
    public DressUpBean dressBean;
    public int car; // the car the user enters with
    public String planeUserNickName; // the plane the user came by

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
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

    public String getSurfing() {
        return surfing;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public int getIdentity() {
        return identity;
    }

    public int getLevel() {
        return level;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isOnMic() {
        return onMic;
    }

    public String getFriendState() {
        return friendState;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public List<MedalBean> getMedal() {
        return medal;
    }

    /**
     * The only constructor passes isHeader and header to SectionEntity and leaves every user field
     * at its default (0, false or null). A user row must therefore be filled through the setters
     * or by direct field writes.
     */
    public RoomUsersBean(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
