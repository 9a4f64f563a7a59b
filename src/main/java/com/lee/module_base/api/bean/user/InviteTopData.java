/*
 * A read-only pair: the top inviter's nickname and the reward total, which is held as a long.
 */
package com.lee.module_base.api.bean.user;

/**
 * The top earner of invitation rewards.
 */
public class InviteTopData {
    private String nickName;
    private long addBalanceCount;

    public String getNickName() {
        return nickName;
    }

    public long getAddBalanceCount() {
        return addBalanceCount;
    }
}
