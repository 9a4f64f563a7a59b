/*
 * Message that names a finished asynchronous task.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class AsyncCompleteMessage {
    public String task;//异步任务名称	String
}
