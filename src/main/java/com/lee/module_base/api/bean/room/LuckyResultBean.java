/*
 * Gives a prize as an int goods id plus a count. The gift itself is known only by that id.
 */
package com.lee.module_base.api.bean.room;

/**
 * A prize of one lucky-wheel draw: which gift and how many.
 */
public class LuckyResultBean {
    private int goods;
    private int num;

    public int getGoods() {
        return goods;
    }

    public int getNum() {
        return num;
    }
}
