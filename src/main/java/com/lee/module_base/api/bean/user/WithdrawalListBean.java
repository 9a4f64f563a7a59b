/*
 * One row of the user's withdrawal history: the amount as money text and as a diamond count, the
 * apply time, and a handler state.
 */
package com.lee.module_base.api.bean.user;

/**
 * A withdrawal request of the user.
 */
public class WithdrawalListBean {
    private long id;
    private String money;
    private long diamond;
    private long applyTime;
    private int handler; // 0 pending

    public long getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public long getDiamond() {
        return diamond;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public int getHandler() {
        return handler;
    }

    /**
     * The only mutator, so a list can update one row's state in place while id, amounts and time
     * stay as loaded.
     */
    public void setHandler(int handler) {
        this.handler = handler;
    }
}
