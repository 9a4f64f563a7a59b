/*
 * Holds two integers read back after a send. Neither has a setter, so they only reflect the
 * response.
 */
package com.lee.module_base.api.bean.friend;

/**
 * Answer to sending a private message: the new intimacy with the friend and its level.
 */
public class SendTextMessageBean {
    private int intimacy;
    private int level;

    public int getIntimacy() {
        return intimacy;
    }

    public int getLevel() {
        return level;
    }
}
