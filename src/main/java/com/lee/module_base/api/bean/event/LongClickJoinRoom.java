package com.lee.module_base.api.bean.event;

/**
 * 长按加入房间
 */
public class LongClickJoinRoom {
}
