/*
 * Controls the mini-game shown with a special room face: a game type and value, a show flag and a
 * global flag. Both factories set type and value, then pass the message to
 * RoomContentMessage.setUerBean.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 房间特殊动画表情小游戏控制
 */
public class RoomSpecialFaceTypeMessage extends RoomContentMessage {
    private int gameType;
    /**
     * 是否显示小游戏
     */
    public boolean isShow;
    /**
     * 是否全局
     */
    private boolean isAll;
    private int gameValue;

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getGameValue() {
        return gameValue;
    }

    public void setGameValue(int gameValue) {
        this.gameValue = gameValue;
    }

    /**
     * Leaves isAll false; the three-argument overload is the one that sets it.
     */
    public static RoomSpecialFaceTypeMessage getMessage(int gameType, int gameValue) {
        RoomSpecialFaceTypeMessage message = new RoomSpecialFaceTypeMessage();
        message.gameType = gameType;
        message.gameValue = gameValue;
        RoomContentMessage.setUerBean(message);
        return message;
    }

    public static RoomSpecialFaceTypeMessage getMessage(int gameType, int gameValue, boolean isAll) {
        RoomSpecialFaceTypeMessage message = new RoomSpecialFaceTypeMessage();
        message.gameType = gameType;
        message.gameValue = gameValue;
        message.isAll = isAll;
        RoomContentMessage.setUerBean(message);
        return message;
    }
}
