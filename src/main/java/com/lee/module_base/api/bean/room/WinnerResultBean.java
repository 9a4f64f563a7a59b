/*
 * Read-only snapshot of a room's lucky-draw game: state, cost, target and current counts, end
 * time, join order and per-user data.
 */
package com.lee.module_base.api.bean.room;

import java.util.List;
import java.util.Map;

/**
 * State of a room's lucky-draw game: who joined, in which order, and the result.
 */
public class WinnerResultBean {
    private long superWinnerId;
    private int state; // 1 running
    private int cost;
    private int count;
    private int currentCount;
    private long endTime;
    private List<Long> joinSortList;
    /**
     * users is keyed by String while joinSortList holds Long values, so a lookup from one into the
     * other must first convert the value to a String.
     */
    private Map<String, WinnerUserBean> users;

    public long getSuperWinnerId() {
        return superWinnerId;
    }

    public int getState() {
        return state;
    }

    public int getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<Long> getJoinSortList() {
        return joinSortList;
    }

    public Map<String, WinnerUserBean> getUsers() {
        return users;
    }
}
