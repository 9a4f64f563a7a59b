package com.belvolio.room.bean.event;

/**
 * @ClassName OpenFirePowerEvent
 * @Description 是否开启火力排行
 */
public class OpenFirePowerEvent {
}
