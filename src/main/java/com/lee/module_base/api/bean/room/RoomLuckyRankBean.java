/*
 * Read-only record of one room's place in a ranking: id, name, image, rank, score, online flag and
 * decoration. Every field has a getter and none has a setter, so callers can read an entry but
 * never change it.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;

/**
 * A room in the lucky-wheel ranking.
 */
public class RoomLuckyRankBean {
    private long roomId;
    private String roomName;
    private String roomImage;
    private int rank;
    private long score;
    private boolean online;
    private DressUpBean dressBean;

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public int getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }

    public boolean isOnline() {
        return online;
    }

    public DressUpBean getDressBean() {
        return dressBean;
    }
}
