/*
 * Event reporting a volume value for one mic seat number.
 */
package com.lee.module_base.api.bean.event;

public class RoomMicVolumeEvent {
    public RoomMicVolumeEvent(int micNum, long volume){
        this.micNum = micNum;
        this.volume = volume;
    }
    public int micNum;
    public long volume;

    /**
     * Gives a printable form such as RoomMicVolumeEvent{micNum=2, volume=80} for the event.
     */
    @Override
    public String toString() {
        return "RoomMicVolumeEvent{" +
                "micNum=" + micNum +
                ", volume=" + volume +
                '}';
    }
}
