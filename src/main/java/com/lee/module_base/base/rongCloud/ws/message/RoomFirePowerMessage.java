/*
 * Room message carrying a charm value.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomFirePowerMessage extends RoomContentMessage{
    public int firePower;//魅力值   Integer
}
