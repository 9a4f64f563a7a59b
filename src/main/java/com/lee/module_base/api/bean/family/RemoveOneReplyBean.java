/*
 * Carries a list position and a reply object together; the constructor stores both unchecked.
 */
package com.lee.module_base.api.bean.family;

public class RemoveOneReplyBean {
    public int position;
    public FamilyFeedBean.ReplayBeansBean ReplayBeansBean;

    public RemoveOneReplyBean(int position, FamilyFeedBean.ReplayBeansBean bean) {
        this.position = position;
        ReplayBeansBean = bean;
    }
}
