package com.lee.module_base.api.message;

public interface MessageType {

    /**
     * These values must match the MessageTag values on the message classes, or the IM library will
     * not pair them.
     */
    String IM = "CalvoraMessage";
    String SYSTEM = "CalvoraNoticeMessage";

}
