/*
 * Read-only holder of the server's answer. Nothing here sets the fields, so absent values read as
 * null or 0. feedId is a String while the other ids are ints, and both times are longs.
 */
package com.lee.module_base.api.bean.family;

/**
 * Server answer to posting a family feed; the local copy of the new feed is built from it.
 */
public class CreateFeedBean {
    private String feedId;
    private int family;
    private int userId;
    private int userType;
    private String type;
    private long createTime;
    private long lastUpdateTime;

    public String getFeedId() {
        return feedId;
    }

    public int getFamily() {
        return family;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
