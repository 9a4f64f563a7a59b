/*
 * Outer envelope of a room message with code, id and a raw body string, plus two nested shapes for
 * decoded content; BodyBean keeps its inner message as a string and turns it into an object only
 * on request.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.google.gson.JsonObject;
import com.lee.module_base.utils.GsonUtil;

public class RoomMessage {
    public String code;
    public String id;
    public String body;

    public static class MessageBean {
        public long fromUserId;
        public long toUserId;
        public long roomId;
        public JsonObject info;
        public String messageType;
        public long time;
    }

    public static class BodyBean {

        public long from;
        public long to;
        public long groupId;
        public String messageType;
        public String message;

        /**
         * Hands the raw message string and the target class to GsonUtil.getBean and returns its
         * result typed as T; nothing is cached here, so each call goes through GsonUtil.getBean
         * again.
         */
        public <T> T getMessage(Class<T> cls) {
            return GsonUtil.getBean(message, cls);
        }

        @Override
        public String toString() {
            return "BodyBean{" +
                    "from=" + from +
                    ", to=" + to +
                    ", groupId=" + groupId +
                    ", messageType='" + messageType + '\'' +
                    ", message=" + message +
                    '}';
        }
    }
}
