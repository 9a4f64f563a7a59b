/*
 * Event wrapping a RongCloud IM Message that reports a CP state change.
 */
package com.lee.module_base.api.bean.event;

import io.rong.imlib.model.Message;

public class OnCpStateChangeEvent {
    public Message message;
    public OnCpStateChangeEvent(Message message){
        this.message = message;
    }
}
