package com.belvolio.room.bean.event;

/**
 * @ClassName OpenWinnerSettingEvent
 * @Description 打开房间虎虎生威设置
 */
public class OpenWinnerSettingEvent {
}
