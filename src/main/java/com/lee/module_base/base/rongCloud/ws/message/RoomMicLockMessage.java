/*
 * Mic lock payload with the same shape as the close payload: a seat number and a type string.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomMicLockMessage extends RoomContentMessage {
    /**
     * 麦序
     */
    public int micNumber;
    public String type;

}
