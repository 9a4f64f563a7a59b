package com.lee.module_base.api.bean.event;

/**
 * 长按聊天
 */
public class LongClickToChat {
}
