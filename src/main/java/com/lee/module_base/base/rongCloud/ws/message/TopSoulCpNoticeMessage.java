/*
 * Builds and carries a room notice about a good given to one recipient, with the same fields as
 * the car notice but a long goods id. Two static getMessage factories fill the recipient and item
 * fields from either a mic user bean or a bare id and name. Each then passes the finished message
 * to the inherited setUerBean.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

public class TopSoulCpNoticeMessage extends RoomContentMessage {
    private String image;
    private long   goodsId;
    private String toHeadPic;
    private int    number;
    private String toNickName;
    private int    toSex;
    private int    toDynamicHeadId;
    private long   toUserId;
    private boolean isApply;
    private int    soulGemLevel = 1;

    public int getSoulGemLevel() {
        return soulGemLevel;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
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
     * Copies id, nickname and head picture from the mic user. The user's sex goes to the inherited
     * sex through setSex, and toSex stays 0. soulGemLevel stays 1 and isApply stays false. A null
     * userBean or itemBean throws NullPointerException.
     */
    public static TopSoulCpNoticeMessage getMessage(int count, MicInfo.UserBean userBean,
                                                    GiftItemBean itemBean) {

        TopSoulCpNoticeMessage msg = new TopSoulCpNoticeMessage();

        msg.toUserId = userBean.getUserId();
        msg.toNickName = userBean.getNickName();
        msg.setToHeadPic(userBean.getHeadPicUrl());
        msg.setSex(userBean.getSex());
        msg.number = count;
        msg.goodsId = itemBean.getId();
        msg.image = itemBean.getImage();

        // Runs only after every field is filled, so setUerBean is handed the complete message.
        TopSoulCpNoticeMessage.setUerBean(msg);
        return msg;
    }


    /**
     * For callers with only an id and a name, toHeadPic stays null and no sex is set. For example,
     * getMessage(2, 1001L, name, item) gives number 2, toUserId 1001 and the item's id and image.
     */
    public static TopSoulCpNoticeMessage getMessage(int count, long userId, String name,
                                                    GiftItemBean itemBean) {

        TopSoulCpNoticeMessage msg = new TopSoulCpNoticeMessage();

        msg.toUserId = userId;
        msg.toNickName = name;
        msg.number = count;
        msg.goodsId = itemBean.getId();
        msg.image = itemBean.getImage();

        TopSoulCpNoticeMessage.setUerBean(msg);
        return msg;
    }
}
