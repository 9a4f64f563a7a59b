/*
 * Event pairing one received reply entry with the list position it belongs to. Its only
 * constructor requires both values.
 */
package com.lee.module_base.api.bean.family;

public class EReceiveOneReplyBean {

    public EReceiveOneReplyBean(FamilyFeedBean.ReplayBeansBean beansBean, int position) {
        this.beansBean = beansBean;
        this.position = position;
    }

    public FamilyFeedBean.ReplayBeansBean beansBean;
    public int position;
}
