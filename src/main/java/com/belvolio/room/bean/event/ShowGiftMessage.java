package com.belvolio.room.bean.event;

/**
 * @ClassName ShowGiftMessage
 * @Description 展示当前礼物界面
 */
public class ShowGiftMessage {
}
