/*
 * Carries a room type change together with a master id, both ints behind plain getters and
 * setters; each is 0 until set.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomTypeChangeMessage extends RoomContentMessage {
    private int roomType;
    private int masterId;

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
