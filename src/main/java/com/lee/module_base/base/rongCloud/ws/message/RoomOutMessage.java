/*
 * Room message sent when a member leaves, carrying the remaining member count.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 退出房间的消息
 */
public class RoomOutMessage extends RoomContentMessage {

    /**
     * Users still in the room after this one left.
     */
    private int userCount;

    public int getUserCount() {
        return userCount;
    }
}
