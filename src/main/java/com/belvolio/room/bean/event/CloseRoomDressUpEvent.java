package com.belvolio.room.bean.event;

/**
 * @ClassName CloseRoomDressUpEvent
 * @Description 关闭房间装扮
 */
public class CloseRoomDressUpEvent {
}
