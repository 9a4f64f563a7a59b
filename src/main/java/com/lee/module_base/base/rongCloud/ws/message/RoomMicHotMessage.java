/*
 * Mic heat payload: the seat number and its heat value as a long.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomMicHotMessage extends RoomContentMessage {
    /**
     * 麦序
     */
    public int micNumber;
    public long roomMicHot;

}
