/*
 * Holds a new pager position like RoomPagerChangeEvent, but as a distinct type; defaults to 0.
 */
package com.belvolio.room.bean.event;

public class RoomPagerChangeResultEvent {

    public int newPosition ;

    public RoomPagerChangeResultEvent() {
    }

    public RoomPagerChangeResultEvent(int newPosition) {
        this.newPosition = newPosition;
    }
}
