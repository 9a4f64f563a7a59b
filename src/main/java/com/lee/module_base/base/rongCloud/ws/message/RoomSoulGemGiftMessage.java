/*
 * Holds a soul gem gift event, with the same receiver and gift fields as the plain gift payload
 * plus a gem level and an apply flag. Three getMessage factories build it: two fill the receiver
 * and gift, then pass the message to RoomContentMessage.setUerBean, while the sender-and-receiver
 * variant writes the inherited sender fields itself and skips that call.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

/**
 * 赠送龙珠礼物
 */
public class RoomSoulGemGiftMessage extends RoomContentMessage {
    private long toUserId;
    private long goodId;
    private String toNickName;
    private String toHeadPic;
    private int toSex;
    private String image;
    private int number;

    private int toDynamicHeadId;
    /**
     * Starts at 1; the setter and factories may store any value, and the getter clamps it on read.
     */
    private int soulGemLevel=1;


    /**
     * 不大于0时按1处理
     */
    public int getSoulGemLevel() {
        // Example: after setSoulGemLevel(-3) the field holds -3 but this returns 1; with 4 stored
        // it returns 4.
        return soulGemLevel <= 0 ? 1 : soulGemLevel;

    }

    public void setSoulGemLevel(int soulGemLevel) {
        this.soulGemLevel = soulGemLevel;
    }

    public boolean isApply() {
        return isApply;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    /**
     * Declared after its accessors; it defaults to false and no factory sets it.
     */
    private boolean isApply;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getGoodId() {
        return goodId;
    }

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

    public int getToDynamicHeadId() {
        return toDynamicHeadId;
    }

    public void setToDynamicHeadId(int toDynamicHeadId) {
        this.toDynamicHeadId = toDynamicHeadId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }


    /**
     * The receiver's sex is stored in toSex. setUerBean
     * runs last and may overwrite sender fields.
     */
    public static RoomSoulGemGiftMessage getMessage(int number, MicInfo.UserBean userBean, GiftItemBean gift, int soulGemLevel) {
        RoomSoulGemGiftMessage message = new RoomSoulGemGiftMessage();
        message.toUserId = userBean.getUserId();
        message.toNickName = userBean.getNickName();
        message.setToHeadPic(userBean.getHeadPicUrl());
        message.setToSex(userBean.getSex());
        message.number = number;
        message.goodId = gift.getId();
        message.image = gift.getImage();
        message.soulGemLevel = soulGemLevel;
        RoomContentMessage.setUerBean(message);
        return message;
    }


    /**
     * Fixes number at 1, fills the to-fields from userBeanTo and the inherited userId, headPic,
     * nickName and sex from userBean; RoomContentMessage.setUerBean is not called here.
     */
    public static RoomSoulGemGiftMessage getMessage(MicInfo.UserBean userBean, MicInfo.UserBean userBeanTo, GiftItemBean gift, int soulGemLevel) {
        RoomSoulGemGiftMessage message = new RoomSoulGemGiftMessage();
        message.toUserId = userBeanTo.getUserId();
        message.toNickName = userBeanTo.getNickName();
        message.setToHeadPic(userBeanTo.getHeadPicUrl());
        message.setToSex(userBeanTo.getSex());
        message.number = 1;
        message.goodId = gift.getId();
        message.image = gift.getImage();
        message.soulGemLevel = soulGemLevel;


        // Sender fields come straight from userBean, so the caller decides who the sender is.
        message.userId = userBean.getUserId();
        message.headPic = userBean.getHeadPicUrl();
        message.nickName = userBean.getNickName();
        message.sex = userBean.getSex();

        return message;
    }

    /**
     * Only an id and a name describe the receiver, so toHeadPic stays null and toSex and
     * toDynamicHeadId stay 0. Example: getMessage(2, 7L, name, gift, 3) gives number 2, toUserId 7
     * and soulGemLevel 3.
     */
    public static RoomSoulGemGiftMessage getMessage(int number, long toUserId, String name, GiftItemBean gift, int soulGemLevel) {
        RoomSoulGemGiftMessage message = new RoomSoulGemGiftMessage();
        message.toUserId = toUserId;
        message.toNickName = name;
        message.number = number;
        message.goodId = gift.getId();
        message.image = gift.getImage();
        message.soulGemLevel = soulGemLevel;
        RoomContentMessage.setUerBean(message);
        return message;
    }
}
