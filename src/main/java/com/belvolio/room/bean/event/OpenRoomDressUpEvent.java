package com.belvolio.room.bean.event;

/**
 * @ClassName OpenRoomDressUpEvent
 * @Description 进入房间界面装扮事件
 */
public class OpenRoomDressUpEvent {
}
