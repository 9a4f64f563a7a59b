/*
 * Event that carries a RoomAttrShowMessage to its listeners, stored as the constructor receives
 * it.
 */
package com.lee.module_base.api.bean.event;

import com.lee.module_base.base.rongCloud.ws.message.RoomAttrShowMessage;

public class RoomAttrShowChangeEvent {
    public RoomAttrShowChangeEvent(RoomAttrShowMessage message){
        this.message = message;
    }
    public RoomAttrShowMessage message;
}
