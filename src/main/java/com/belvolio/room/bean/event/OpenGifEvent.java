package com.belvolio.room.bean.event;

/**
 * @ClassName OpenGifEvent
 * @Description 打开gif加载窗口
 */
public class OpenGifEvent {
}
