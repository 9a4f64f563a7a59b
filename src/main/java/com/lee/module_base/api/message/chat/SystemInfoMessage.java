/*
 * Read-only holder for a system notice: fromUserId and info come from the received data, and the
 * InfoBean fields are public and read directly because they have no getters.
 */
package com.lee.module_base.api.message.chat;

/**
 * System notice kept in BaseChatMessage.data for messageType SystemInfoMessage, as the server sent
 * it: a text and an optional page to open.
 */
public class SystemInfoMessage {

    private long fromUserId;
    private InfoBean info;

    public long getFromUserId() {
        return fromUserId;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        public String message;//通知内容
        public String systemUrl;//点击打开的页面，可为空
    }
}
