/*
 * Event pairing a FamilyFeedBean with its list position. The no-arg constructor leaves them null
 * and 0.
 */
package com.lee.module_base.api.bean.family;

public class ERemoveItemBean {
    public ERemoveItemBean() {
    }

    public ERemoveItemBean(FamilyFeedBean familyFeedBean, int position) {
        this.familyFeedBean = familyFeedBean;
        this.position = position;
    }

    public FamilyFeedBean familyFeedBean;
    public int position;
}
