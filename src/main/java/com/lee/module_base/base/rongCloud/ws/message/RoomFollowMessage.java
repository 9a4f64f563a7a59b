/*
 * Room message carrying the owner id in masterId.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomFollowMessage extends RoomContentMessage{
     private long masterId;

    public long getMasterId() {
        return masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }
}
