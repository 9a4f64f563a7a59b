/*
 * Event holding one FamilyFeedBean.ReplayBeansBean reply entry. The no-arg constructor leaves that
 * entry null.
 */
package com.lee.module_base.api.bean.family;

public class AddOneReply {
    public AddOneReply(FamilyFeedBean.ReplayBeansBean bean) {
        this.bean = bean;
    }

    public AddOneReply() {
    }

    public com.lee.module_base.api.bean.family.FamilyFeedBean.ReplayBeansBean bean;

}
