/*
 * Carries a single lock flag, given at construction and publicly mutable.
 */
package com.belvolio.room.bean.event;

public class LockRoomEvent {
    public boolean isLock;
    public LockRoomEvent(boolean isLock){
        this.isLock = isLock;
    }
}
