/*
 * Event holding one FamilyFeedBean.ReplayBeansBean entry. The no-arg constructor leaves that entry
 * null.
 */
package com.lee.module_base.api.bean.family;

public class AddOneGift {
    public AddOneGift(FamilyFeedBean.ReplayBeansBean bean) {
        this.bean = bean;
    }

    public AddOneGift() {
    }

    public com.lee.module_base.api.bean.family.FamilyFeedBean.ReplayBeansBean bean;

}
