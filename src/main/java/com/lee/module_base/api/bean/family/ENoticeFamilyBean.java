/*
 * Event carrying a piece of broadcast content and the feed id it belongs to. The feed id is kept
 * as a string, not a number.
 */
package com.lee.module_base.api.bean.family;

public class ENoticeFamilyBean {
    public ENoticeFamilyBean(String content, String feedId) {
        this.content = content;
        this.feedId = feedId;
    }

    public ENoticeFamilyBean() {
    }

    /**
     * content : 广播内容
     * feedId : 440
     */

    public String content;
    public String feedId;
}
