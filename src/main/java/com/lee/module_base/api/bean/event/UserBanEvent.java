/*
 * Event carrying a single time value for a user ban, set by the constructor.
 */
package com.lee.module_base.api.bean.event;

public class UserBanEvent {

    public long time;
    public UserBanEvent(long time){
        this.time = time;

    }
}
