/*
 * Holds the id, avatar URL and sex code of one user who liked a feed. Unlike most beans here,
 * every field has a setter, so the bean can be filled in code as well as parsed.
 */
package com.lee.module_base.api.bean.family;

/**
 * A user who liked a family feed.
 */
public class LikeBean {
    private int userId;
    private String headPicUrl;
    private int sex;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
}
