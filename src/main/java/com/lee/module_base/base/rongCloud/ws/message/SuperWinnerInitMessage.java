package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 爆机
 */
public class SuperWinnerInitMessage extends RoomContentMessage {
}
