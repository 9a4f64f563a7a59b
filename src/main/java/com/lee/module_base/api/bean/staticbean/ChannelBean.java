package com.lee.module_base.api.bean.staticbean;

/**
 * Payment channels of the static resources.
 */
public class ChannelBean {
}
