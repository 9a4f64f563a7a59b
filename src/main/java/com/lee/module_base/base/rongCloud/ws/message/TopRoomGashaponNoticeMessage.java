/*
 * Room notice carrying one extra field, the capsule-toy star level.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class TopRoomGashaponNoticeMessage extends RoomContentMessage {

    /*** 扭蛋等级 */
    public int star;

}
