/*
 * Event reporting that messages for a target id have been read up to lastTime.
 */
package com.lee.module_base.api.bean.event;

public class MessageReadEvent {
    public MessageReadEvent(String targetId,long lastTime){
        this.targetId = targetId;
        this.lastTime = lastTime;
    }
    public String targetId;
    public long lastTime;//最后已读时间
}
