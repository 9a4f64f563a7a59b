/*
 * Event pairing a platform order string with an integer pay status, both set by its single
 * constructor.
 */
package com.lee.module_base.api.bean.user;

public class WeChatPayResultEvent {

    public String platformOrder;
    public int payStatus;

    public WeChatPayResultEvent(String platformOrder, int payStatus) {
        this.platformOrder = platformOrder;
        this.payStatus = payStatus;
    }
}
