/*
 * Plain holder, outside RoomContentMessage, for a seat's new name and its seat number.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomMicNameChangeMessage {
    public String roomMicName;
    /**
     * 麦序
     */
    public int micNumber;
}
