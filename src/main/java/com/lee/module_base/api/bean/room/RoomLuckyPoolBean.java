/*
 * Holds the pool id, the user's free-draw count and the prizes, each prize given only as a goods
 * id.
 */
package com.lee.module_base.api.bean.room;

import java.util.List;

/**
 * The lucky-wheel prize pool of a room and the user's free draws.
 */
public class RoomLuckyPoolBean {
    private int id;
    private int freeNum;
    private List<AttrsBean> attrs;

    public int getId() {
        return id;
    }

    public int getFreeNum() {
        return freeNum;
    }

    /**
     * freeNum is the only writable field, so the free-draw count can be updated locally without
     * fetching the pool again.
     */
    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public static class AttrsBean {
        private long goods;

        public long getGoods() {
            return goods;
        }
    }
}
