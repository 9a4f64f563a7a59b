/*
 * Room gift notice that adds gift and receiver details to the sender fields of RoomContentMessage.
 * The gift details are image, id, count, total price and trigger time; the receiver details are
 * id, avatar, nickname, sex and birthday. All members here are plain getters and setters.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class NormalGIftNoticeMessage extends RoomContentMessage {


    private String image;
    private int goodId;
    private String toHeadPic;
    private long triggerTime;
    private long toUserId;
    private int number;
    private long toBirthday;
    /**
     * Total for the whole gift, not the price of a single item.
     */
    private int price;//礼物总价格
    private int toSex;
    private String toNickName;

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
     * Takes an int and widens it into the long field, so this setter cannot set ids above
     * Integer.MAX_VALUE.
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
