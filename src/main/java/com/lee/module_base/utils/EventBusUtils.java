/*
 * Registers and unregisters subscribers on the default EventBus only when the current state needs
 * it, so repeated calls from lifecycle methods are harmless.
 */
package com.lee.module_base.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册，重复注册/反注册都安全
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
