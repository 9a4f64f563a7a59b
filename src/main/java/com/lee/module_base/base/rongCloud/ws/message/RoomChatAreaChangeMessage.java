/*
 * Message announcing the public chat area state, where 1 is open and 2 is muted; getMessage stamps
 * the current user as sender.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * chatArea	房间公屏状态	Integer	1=可聊天,2=禁止聊天
 */
public class RoomChatAreaChangeMessage extends RoomContentMessage{

    private int chatArea;//房间公屏状态	Integer	1=可聊天,2=禁止聊天

    public int getChatArea() {
        return chatArea;
    }

    public void setChatArea(int chatArea) {
        this.chatArea = chatArea;
    }

    public static RoomChatAreaChangeMessage getMessage(int chatArea) {
        RoomChatAreaChangeMessage durationMessage = new RoomChatAreaChangeMessage();
        durationMessage.chatArea = chatArea;
        // If no user bean exists, the sender fields are left at their defaults.
        setUerBean(durationMessage);
        return durationMessage;
    }
}
