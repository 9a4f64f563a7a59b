/*
 * Pairs a user id with a mute state, SHUT or NO_SHUT. Equality and hashing use only userId, so a
 * set or map holds at most one entry per user whatever the state.
 */
package com.lee.module_base.api.bean.room;

import java.util.Objects;

public class UserState {
    public static final int SHUT = 1; //禁言
    public static final int NO_SHUT = 2; //未禁言

    public long userId;
    /**
     * The only constructor always overwrites this NO_SHUT default.
     */
    public int state = NO_SHUT;

    public UserState(long userId, int state) {
        this.userId = userId;
        this.state = state;
    }

    public boolean isShut() {
        return state == SHUT;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        UserState userState = (UserState) o;
        if (userId != userState.userId)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId);
    }
}
