/*
 * Start payload holding a single raw data string.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 爆机动画开始
 */
public class SuperWinnerStartMessage extends RoomContentMessage {
    public String data;
}
