package com.lee.module_base.api.bean.family;

/**
 * 跳转到家族聊天界面
 */
public class GotoChatRoomBean {
}
