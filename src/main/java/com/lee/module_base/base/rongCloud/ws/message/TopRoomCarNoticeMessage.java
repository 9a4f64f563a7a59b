/*
 * Holds the payload of a room notice about a good sent to another user: the item image and id, the
 * count, and the recipient's id, nickname, head picture, sex and dynamic head id, plus an apply
 * flag and a level. It is a plain bean extending RoomContentMessage, filled through its setters
 * and read through its getters, with no logic of its own.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class TopRoomCarNoticeMessage extends RoomContentMessage {
    private String image;
    private int    goodId;
    private String toHeadPic;
    private int    number;
    private String toNickName;
    private int    toSex;
    private int    toDynamicHeadId;
    private long   toUserId;
    private boolean isApply;
    /**
     * Starts at 1 rather than 0, so a message whose level is never set reports level 1.
     */
    private int    soulGemLevel = 1;

    public int getSoulGemLevel() {
        return soulGemLevel;
    }

    public void setSoulGemLevel(int soulGemLevel) {
        this.soulGemLevel = soulGemLevel;
    }

    /**
     * The boolean field and getter follow the isX form, so the setter is named setApply, not
     * setIsApply.
     */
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
}
