/*
 * Names the user removed from a mic seat; kickMicUserId is a long and stays 0 until set.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * kick mic message
 */
public class RoomKickMicMessaeg extends RoomContentMessage {

    private long kickMicUserId;

    public long getKickMicUserId() {
        return kickMicUserId;
    }

    public void setKickMicUserId(long kickMicUserId) {
        this.kickMicUserId = kickMicUserId;
    }
}
