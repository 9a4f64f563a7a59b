/*
 * Event carrying a single reply count, set by its only constructor.
 */
package com.lee.module_base.api.bean.family;

public class EReplyNumberBean {
    public EReplyNumberBean(int num) {
        this.num = num;
    }

    public int num;
}
