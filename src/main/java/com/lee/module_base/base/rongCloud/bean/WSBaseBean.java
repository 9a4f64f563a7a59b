/*
 * Envelope holding a command name and its data as a raw string.
 */
package com.lee.module_base.base.rongCloud.bean;

public class WSBaseBean {
    public String command;
    public String data;
}
