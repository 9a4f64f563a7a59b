/*
 * Event object carrying an int state code passed to its constructor.
 */
package com.lee.module_base.api.bean.room.event;

public class MusicStateEvent {
    public int state;

    public MusicStateEvent(int state) {
        this.state = state;
    }
}
