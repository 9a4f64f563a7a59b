/*
 * Carries a single user name, public and set through the constructor.
 */
package com.belvolio.room.bean.event;

/**
 * @类名： @用户
 */
public class AtUserEvent {
    public String userName ;

    public AtUserEvent(String userName) {
        this.userName = userName;
    }
}
