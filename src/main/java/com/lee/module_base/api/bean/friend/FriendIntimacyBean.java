/*
 * Holds one friend's id and intimacy score as ints with plain accessors; both default to zero, and
 * nothing bounds either value.
 */
package com.lee.module_base.api.bean.friend;

public class FriendIntimacyBean {
    /**
     * friendUserId : 0
     * intimacy : 0
     */

    private int friendUserId;
    private int intimacy;

    public int getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(int friendUserId) {
        this.friendUserId = friendUserId;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }
}
