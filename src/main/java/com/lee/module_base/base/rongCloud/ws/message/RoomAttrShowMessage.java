/*
 * Room message telling whether the charm of users on mic is shown.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomAttrShowMessage extends RoomContentMessage {
    public boolean roomMicHotAttrValue;//是否显示房间内麦上用户魅力 Boolean
}
