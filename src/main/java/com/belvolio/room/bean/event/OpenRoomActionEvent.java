package com.belvolio.room.bean.event;

/**
 * @ClassName OpenRoomActionEvent
 * @Description 房间换位子处理
 */
public class OpenRoomActionEvent {
}
