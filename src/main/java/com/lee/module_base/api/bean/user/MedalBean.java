/*
 * A Serializable medal record with setters for both fields, so callers can build or change one
 * locally.
 */
package com.lee.module_base.api.bean.user;

import java.io.Serializable;

/**
 * A medal a user holds: which medal and at what level (level 1 is the first).
 */
public class MedalBean implements Serializable {
    /**
     * goodsId is a long here, unlike the int goodsId in GoodsBean.
     */
    private long goodsId;
    private int level;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
