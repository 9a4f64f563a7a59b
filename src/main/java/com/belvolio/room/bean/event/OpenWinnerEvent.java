package com.belvolio.room.bean.event;

/**
 * @ClassName OpenWinnerEvent
 * @Description 打开房间虎虎生威
 */
public class OpenWinnerEvent {
}
