/*
 * Holds one received friend request: the sender's id, when it was made, and the sender's name,
 * avatar, sex, birthday, decoration and level. Identity rests on the sender's id alone, so list
 * calls that use equals, such as contains or remove, treat two requests from the same user as one
 * item.
 */
package com.lee.module_base.api.bean.friend;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;

/**
 * A friend request received from another user.
 */
public class FriendApplyBean {
    private long friendUserId;
    private long createTime;
    private String nickName;
    private String headPicUrl;
    private int sex;
    /**
     * Unlike the other fields, birthday is public and has no accessor.
     */
    public long birthday;
    private DressUpBean dressBean;
    private LevelInfoBean levelInfoBean;

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public DressUpBean getDressBean() {
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    /**
     * Two requests are equal when they come from the same user, so a request pushed live is not
     * listed twice.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This is an exact class check, not instanceof, so an instance of a subclass is never
        // equal to a plain FriendApplyBean.
        if (o == null || getClass() != o.getClass()) return false;
        return friendUserId == ((FriendApplyBean) o).friendUserId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the equals and hashCode
        // contract so the bean behaves correctly in hash sets and maps.
        return Long.hashCode(friendUserId);
    }
}
