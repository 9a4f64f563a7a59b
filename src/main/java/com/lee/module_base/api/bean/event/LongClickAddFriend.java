package com.lee.module_base.api.bean.event;

/**
 * 长按添加好友
 */
public class LongClickAddFriend {
}
