package com.lee.module_base.api.bean;

import java.util.Map;

/**
 * Wraps a server reply: code gives the outcome, data carries a payload of type T, and ext holds
 * extra keyed values.
 */
public class BaseBean<T> {
    public int code;
    public long timestamp;
    public Map<String,Object> ext;
    public T data;

    /**
     * Code 0 counts as success and code 100 as async; any other code makes both checks false.
     */
    public boolean requestSuccess(){
        return code==0;
    }

    public boolean requestAsync(){
        return code==100;
    }
}
