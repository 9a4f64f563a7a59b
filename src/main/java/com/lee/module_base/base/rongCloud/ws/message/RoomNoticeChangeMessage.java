/*
 * Carries a new room notice text.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 房间公告
 */
public class RoomNoticeChangeMessage extends RoomContentMessage {
    public String roomNotice;

    /**
     * Stores the text first, then passes the message to RoomContentMessage.setUerBean before
     * returning it.
     */
    public static RoomNoticeChangeMessage getContent(String roomNotice) {
        RoomNoticeChangeMessage message = new RoomNoticeChangeMessage();
        message.roomNotice = roomNotice;
        RoomContentMessage.setUerBean(message);
        return message;
    }
}
