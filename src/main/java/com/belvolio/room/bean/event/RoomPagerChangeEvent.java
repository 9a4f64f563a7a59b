/*
 * Carries the new pager position; the no-argument constructor leaves it at 0.
 */
package com.belvolio.room.bean.event;

public class RoomPagerChangeEvent {

    public int newPosition ;

    public RoomPagerChangeEvent(int newPosition) {
        this.newPosition = newPosition;
    }

    public RoomPagerChangeEvent() {
    }
}
