package com.belvolio.room.bean.event;

/**
 * @ClassName OpenRoomSettingEvent
 * @Description 打开房间设置
 */
public class OpenRoomSettingEvent {
}
