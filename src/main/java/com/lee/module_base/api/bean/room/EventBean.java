package com.lee.module_base.api.bean.room;

/**
 * An event banner.
 */
public class EventBean {
}
