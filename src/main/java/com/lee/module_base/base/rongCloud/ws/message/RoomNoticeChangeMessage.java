package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 房间公告
 */
public class RoomNoticeChangeMessage extends RoomContentMessage {
    public String roomNotice;

    /**
     * The parameter is named roomTitle but is stored as roomNotice.
     */
    public static RoomNoticeChangeMessage getContent(String roomTitle) {
        RoomNoticeChangeMessage message = new RoomNoticeChangeMessage();
        message.roomNotice = roomTitle;
        RoomContentMessage.setUerBean(message);
        return message;
    }
}
