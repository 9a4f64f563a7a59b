/*
 * Reward payload: an int gold amount and a notice type string.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 爆机
 */
public class SuperWinnerRewardMessage extends RoomContentMessage {
    public int gold;

    /**
     * 通知类型
     */
    public String type;
}
