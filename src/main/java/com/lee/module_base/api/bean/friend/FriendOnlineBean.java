/*
 * Pairs a UserBean with a RoomBean held in the field named model. Both are read-only after
 * parsing.
 */
package com.lee.module_base.api.bean.friend;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RoomBean;

/**
 * A friend who is online and the room the friend is in.
 */
public class FriendOnlineBean {
    private UserBean user;
    private RoomBean model;

    public UserBean getUser() {
        return user;
    }

    public RoomBean getModel() {
        return model;
    }
}
