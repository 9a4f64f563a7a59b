/*
 * Holds the id of a new game with its cost and count, and a self flag stored as an int rather than
 * a boolean. Every field is read-only.
 */
package com.lee.module_base.api.bean.room;

/**
 * A lucky-draw ("super winner") game just created in a room.
 */
public class CreateWinnerGameBean {
    private long superWinnerId;
    private int cost;
    private int count;
    private int self; // 1 when the creator takes part

    public long getSuperWinnerId() {
        return superWinnerId;
    }

    public int getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public int getSelf() {
        return self;
    }
}
