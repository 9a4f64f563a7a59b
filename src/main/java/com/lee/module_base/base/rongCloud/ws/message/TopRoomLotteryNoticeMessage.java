/*
 * Room message for a top-tier lucky-wheel win that every room shows, carrying the prize id, image
 * and count through getters only.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Top lucky-wheel prize, shown in every room. The sender fields are the winner.
 */
public class TopRoomLotteryNoticeMessage extends RoomContentMessage {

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
