/*
 * Holds one family gift notice: the sender and the receiver, each with a name and a user type
 * code, and the gift as a goods id with a count. All fields are read-only once parsed.
 */
package com.lee.module_base.api.bean.family;

/**
 * Content of a family "notice" feed: a user sent a gift to another user for the family.
 */
public class FamilyNoticeBean {
    private String userName;
    private int userType;
    private String toUserName;
    private int toUserType;
    private long goodsId;
    private int goodsNum;

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getToUserType() {
        return toUserType;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }
}
