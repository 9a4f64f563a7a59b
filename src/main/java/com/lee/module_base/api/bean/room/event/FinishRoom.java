/*
 * Event object carrying the id of the room it concerns.
 */
package com.lee.module_base.api.bean.room.event;

public class FinishRoom {
    public long roomId;

    public FinishRoom(long roomId) {
        this.roomId = roomId;
    }
}
