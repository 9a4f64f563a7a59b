/*
 * Room message that adds only the goods id.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RejectSoulCpMessage extends RoomContentMessage {
    public long goodsId;
}
