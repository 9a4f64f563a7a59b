package com.belvolio.room.bean.event;

/**
 * @ClassName OpenRoomMixEvent
 * @Description 打开混合布局
 */
public class OpenRoomMixEvent {
}
