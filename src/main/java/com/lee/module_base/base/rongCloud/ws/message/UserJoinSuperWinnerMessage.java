/*
 * Room notice carrying a countdown time and a sign-up state for one round.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class UserJoinSuperWinnerMessage extends RoomContentMessage {

    /***
     * 倒计时时间
     */
    public int count;

    /*** 状态, 0 : 跳出倒计时, > 0 本次报名人数 */
    public int state;
}
