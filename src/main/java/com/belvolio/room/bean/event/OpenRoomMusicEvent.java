package com.belvolio.room.bean.event;

/**
 * @ClassName OpenRoomMusicEvent
 * @Description 打开房间音乐
 */
public class OpenRoomMusicEvent {
}
