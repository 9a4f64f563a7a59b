/*
 * Wraps one search text string, set by the constructor and left public.
 */
package com.lee.module_base.api.bean.family;

public class RoomMemberSearchBean {
    public RoomMemberSearchBean(String content) {
        this.content = content;
    }
    public String content;

}
