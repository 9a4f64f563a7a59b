/*
 * Read-only record of one user in a room, with profile data, role, level and contribution total.
 * Every field has a getter and none has a setter.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import java.util.List;

/**
 * A member of a room and what the member gave to it.
 */
public class RoomMemberBean {
    private long roomId;
    /**
     * userId is an int here but a long in RoomUsersBean, so moving ids between the two types needs
     * an explicit conversion.
     */
    private int userId;
    private String nickName;
    private String headPicUrl;
    private int sex;
    private long birthday;
    private String surfing;
    private int identity;
    private int level;
    private int totalContribution;
    /**
     * dressBean, levelInfoBean and medal have no initial value, so each stays null until filled
     * and callers should check before use.
     */
    private DressUpBean dressBean;
    private LevelInfoBean levelInfoBean;
    private List<MedalBean> medal;

    public long getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getSurfing() {
        return surfing;
    }

    public int getIdentity() {
        return identity;
    }

    public int getLevel() {
        return level;
    }

    public int getTotalContribution() {
        return totalContribution;
    }

    public DressUpBean getDressBean() {
        return dressBean;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public List<MedalBean> getMedal() {
        return medal;
    }
}
