/*
 * Room message with the owner id and the new background resource URL.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomBgChangeMessage extends RoomContentMessage{
    public long masterId;
    public String resourceUrl;//房间背景	String
}
