package com.belvolio.room.bean.event;

/**
 * @ClassName OpenRoomNotiEvent
 */
public class OpenRoomNotiEvent {
}
