/*
 * Bundles a feed item, its position, an action code and one reply as one value. All four fields
 * are final and set once, and null objects are accepted.
 */
package com.lee.module_base.api.bean.family;

public class ReplyAdapterGotoDetailsBean {
    public final FamilyFeedBean item;
    public final int position;
    public final int action;
    public final FamilyFeedBean.ReplayBeansBean replyItem;

    public ReplyAdapterGotoDetailsBean(FamilyFeedBean item, int position, int action, FamilyFeedBean.ReplayBeansBean replyItem) {
        this.item = item;
        this.position = position;
        this.action = action;
        this.replyItem = replyItem;
    }
}
