/*
 * Carries one WeChat login outcome, a success flag plus the returned code, over EventBus.
 */
package com.calvora.vest2.event;

public class WeChatLoginEvent {
    public boolean isSuccess;
    public String code;
    public WeChatLoginEvent(boolean isSuccess, String code){
        this.isSuccess = isSuccess;
        this.code = code;
    }
}
