/*
 * Room message for a lucky-wheel win in the same room, carrying the prize id, its image and the
 * count, readable through getters only.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Lucky-wheel prize shown in the room where it was won. The sender fields are the winner.
 */
public class NormalRoomLotteryNoticeMessage extends RoomContentMessage {

    private long goodId;//奖品id
    private String image;
    private int number;//奖品个数

    public long getGoodId() {
        return goodId;
    }

    public String getImage() {
        return image;
    }

    public int getNumber() {
        return number;
    }
}
