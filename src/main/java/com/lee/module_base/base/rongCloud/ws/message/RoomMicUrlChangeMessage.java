/*
 * Plain holder for a mic URL change; isAll is false unless it is assigned.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomMicUrlChangeMessage {
    public String RoomMicUrl;
    public String verifyCode;
    /**
     * 麦序
     */
    public int micNumber;
    public boolean isAll;
}
