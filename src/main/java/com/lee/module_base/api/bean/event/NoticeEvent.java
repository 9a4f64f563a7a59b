/*
 * Notice event whose type string is set at construction and can be compared with TYPE_APPLY or
 * TYPE_CHAT. The remaining fields stay null or 0 until they are assigned.
 */
package com.lee.module_base.api.bean.event;

import io.rong.imlib.model.MessageContent;

public class NoticeEvent {
    public String type;

    public static final String TYPE_APPLY = "apply";
    public static final String TYPE_CHAT = "chat";

    public MessageContent messageContent;
    public String headPic;
    public long id;
    public String name;


    public NoticeEvent(String type){
        this.type = type;
    }
}
