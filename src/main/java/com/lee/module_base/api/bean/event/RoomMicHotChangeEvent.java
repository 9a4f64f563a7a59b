/*
 * Event that carries a RoomMicHotMessage to its listeners, stored exactly as it is passed in.
 */
package com.lee.module_base.api.bean.event;

import com.lee.module_base.base.rongCloud.ws.message.RoomMicHotMessage;

public class RoomMicHotChangeEvent {
    public RoomMicHotChangeEvent(RoomMicHotMessage message){
        this.message = message;
    }
    public RoomMicHotMessage message;
}
