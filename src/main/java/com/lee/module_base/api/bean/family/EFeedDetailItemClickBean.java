/*
 * Click event for a feed detail item. It pairs the clicked reply entry with its list position, and
 * the no-arg constructor leaves them null and 0.
 */
package com.lee.module_base.api.bean.family;

public class EFeedDetailItemClickBean {
    public EFeedDetailItemClickBean() {
    }

    public EFeedDetailItemClickBean(FamilyFeedBean.ReplayBeansBean beansBean, int position) {
        this.beansBean = beansBean;
        this.position = position;
    }

    public FamilyFeedBean.ReplayBeansBean beansBean;
    public int position;
}
