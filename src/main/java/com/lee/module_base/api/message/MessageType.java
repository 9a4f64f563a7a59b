package com.lee.module_base.api.message;

public interface MessageType {

    /**
     * The MessageTag values of the message classes; the IM library pairs messages by them.
     */
    String IM = "CalvoraMessage";
    String SYSTEM = "CalvoraNoticeMessage";

}
