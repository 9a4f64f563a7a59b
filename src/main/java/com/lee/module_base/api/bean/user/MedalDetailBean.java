/*
 * Read-only progress counters: current and total, plus a prize value. Nothing here computes a
 * ratio or checks current against total.
 */
package com.lee.module_base.api.bean.user;

/**
 * A user's progress on one medal.
 */
public class MedalDetailBean {
    private int current;
    private int total;
    private int prize;

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public int getPrize() {
        return prize;
    }
}
