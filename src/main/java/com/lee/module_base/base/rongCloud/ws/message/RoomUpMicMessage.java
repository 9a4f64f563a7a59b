/*
 * Room message for a seat change, with public fields for the seat number and the kind of change.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Seat change of the sender. type is set by WsManager to the messageType, RoomUserUpMic or
 * RoomUserQuitMic.
 */
public class RoomUpMicMessage extends RoomContentMessage {
    /**
     * 麦序
     */
    public int micNumber;
    public String type;
}
