/*
 * Room attribute update holding room state and chat area values, each paired with a flag that
 * marks whether that value changed in this message.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomAttrChangeMessage extends RoomContentMessage {
    private boolean roomStateChange;
    /**
     * Same codes as RoomChatAreaChangeMessage: 1 means chat is allowed and 2 means chat is
     * forbidden.
     */
    private int chatArea;
    private int roomState;
    private boolean chatAreaChange;

    public boolean isRoomStateChange() {
        return roomStateChange;
    }

    public void setRoomStateChange(boolean roomStateChange) {
        this.roomStateChange = roomStateChange;
    }

    public int getChatArea() {
        return chatArea;
    }

    public void setChatArea(int chatArea) {
        this.chatArea = chatArea;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public boolean isChatAreaChange() {
        return chatAreaChange;
    }

    public void setChatAreaChange(boolean chatAreaChange) {
        this.chatAreaChange = chatAreaChange;
    }
}
