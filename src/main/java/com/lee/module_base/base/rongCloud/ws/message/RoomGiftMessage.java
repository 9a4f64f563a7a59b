/*
 * Holds the payload of a room gift event: the receiver, the gift id and image, and the count, on
 * top of whatever RoomContentMessage carries. The two static getMessage factories fill the
 * receiver and gift fields, then pass the message to RoomContentMessage.setUerBean before
 * returning it; the rest of the class is plain accessors.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

/**
 * 赠送礼物
 */
public class RoomGiftMessage extends RoomContentMessage {
    private long toUserId;
    private long goodId;
    private String toNickName;
    private String toHeadPic;
    private int toSex;
    private String image;
    private int number;
    /**
     * No factory here sets this, so it stays 0 unless setToDynamicHeadId is called.
     */
    private int toDynamicHeadId;

    public int getToDynamicHeadId() {
        return toDynamicHeadId;
    }

    public void setToDynamicHeadId(int toDynamicHeadId) {
        this.toDynamicHeadId = toDynamicHeadId;
    }

    /**
     * Overloaded with setGoodId(int) further down; Java picks the overload by argument type, and
     * both write the same long field.
     */
    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public String getToHeadPic() {
        return toHeadPic;
    }

    public void setToHeadPic(String toHeadPic) {
        this.toHeadPic = toHeadPic;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    /**
     * Builds a gift message for a mic user. The receiver's sex goes into toSex; setUerBean runs
     * last and may overwrite sender fields.
     */
    public static RoomGiftMessage getMessage(int number, MicInfo.UserBean userBean, GiftItemBean gift) {
        RoomGiftMessage message = new RoomGiftMessage();
        message.toUserId = userBean.getUserId();
        message.toNickName = userBean.getNickName();
        message.setToHeadPic(userBean.getHeadPicUrl());
        message.setToSex(userBean.getSex());
        message.number = number;
        message.goodId = gift.getId();
        message.image = gift.getImage();
        RoomContentMessage.setUerBean(message);
        return message;
    }

    /**
     * Used when only an id and a name are known: toHeadPic stays null and toSex stays 0, since
     * neither is assigned here. Example: getMessage(3, 42L, name, gift) gives number 3, toUserId
     * 42, and goodId and image taken from gift.
     */
    public static RoomGiftMessage getMessage(int number, long toUserId, String name, GiftItemBean gift) {
        RoomGiftMessage message = new RoomGiftMessage();
        message.toUserId = toUserId;
        message.toNickName = name;
        message.number = number;
        message.goodId = gift.getId();
        message.image = gift.getImage();
        RoomContentMessage.setUerBean(message);
        return message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public long getToUserId() {
        return toUserId;
    }

    /**
     * Takes an int, which widens into the long field, so ids above Integer.MAX_VALUE cannot be
     * passed through this setter.
     */
    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }
}
