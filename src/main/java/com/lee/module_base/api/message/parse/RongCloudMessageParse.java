/*
 * Common contract for handlers that each consume one received RongCloud Message.
 */
package com.lee.module_base.api.message.parse;

import io.rong.imlib.model.Message;

public interface RongCloudMessageParse {

    void parse(Message message);
}
