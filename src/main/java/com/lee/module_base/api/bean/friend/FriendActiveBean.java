/*
 * Holds a friend's user id and last update time, both as long.
 */
package com.lee.module_base.api.bean.friend;

/**
 * 好友在线状态使用
 */
public class FriendActiveBean {
    public long friendUserId;
    public long lastUpdateTime;
}
