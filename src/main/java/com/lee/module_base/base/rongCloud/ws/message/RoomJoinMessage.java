/*
 * Payload of a room join event; most values are public fields read directly, while userCount alone
 * is private behind a getter and setter.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 加入房间的消息
 */
public class RoomJoinMessage extends RoomContentMessage {

    public int car;
    public String city;
    public int userType;
    public String planeUserNickName;
    private int userCount;
    public String signature;

    /**
     * 麦序
     */
    public int micNumber;

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
