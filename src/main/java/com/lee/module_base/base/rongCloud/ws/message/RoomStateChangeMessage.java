/*
 * Carries a room state change as an int roomState together with a cipher string, both read and
 * written through plain accessors.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomStateChangeMessage extends RoomContentMessage {
    private String cipher;
    private int roomState;

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }
}
