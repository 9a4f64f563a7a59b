/*
 * Carries the new room title in one public field.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 房间标题
 */
public class RoomTitleChangeMessage extends RoomContentMessage {
    public String roomTitle;
}
