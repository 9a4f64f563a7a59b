package com.belvolio.room.bean.event;

/**
 * @ClassName OpenGameEvent
 * @Description 打开房间游戏
 */
public class OpenGameEvent {
}
