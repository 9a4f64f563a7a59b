package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 加入成员队列的消息
 */
public class RoomJoinMemberMessage extends RoomContentMessage {
}
