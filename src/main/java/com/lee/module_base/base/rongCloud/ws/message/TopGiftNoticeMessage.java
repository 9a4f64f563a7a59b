/*
 * Holds a top-layer gift notice: the receiver's id, name, avatar, sex and birthday, the gift id,
 * image, price and count, and a trigger time, all through plain accessors.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import java.util.Map;

/**
 * 上层礼物通知
 */
public class TopGiftNoticeMessage extends RoomContentMessage {
    private long triggerTime;
    private long toUserId;
    private String toNickName;
    private String toHeadPic;
    private int number;
    private long toBirthday;
    /**
     * An int here, while the gift payloads in this package keep goodId as a long.
     */
    private int goodId;
    private int price;
    private String image;
    private int toSex;
    /**
     * A string-to-string map with no getter or setter in this class.
     */
    private Map<String, String> name;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public String getToHeadPic() {
        return toHeadPic;
    }

    public void setToHeadPic(String toHeadPic) {
        this.toHeadPic = toHeadPic;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public long getToUserId() {
        return toUserId;
    }

    /**
     * Takes an int that widens into the long toUserId, so values above Integer.MAX_VALUE cannot be
     * set through it.
     */
    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Birthday and trigger time are longs returned exactly as stored; this class does no
     * conversion of either.
     */
    public long getToBirthday() {
        return toBirthday;
    }

    public void setToBirthday(long toBirthday) {
        this.toBirthday = toBirthday;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public int getToSex() {
        return toSex;
    }

    public void setToSex(int toSex) {
        this.toSex = toSex;
    }
}
