/*
 * Mic close payload: the seat number plus a type string.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomMicCloseMessage extends RoomContentMessage {
    /**
     * 麦序
     */
    public int micNumber;
    public String type;

}
