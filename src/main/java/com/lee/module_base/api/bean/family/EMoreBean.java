/*
 * Event pairing a FamilyFeedBean with its list position so a handler can act on that item. The
 * no-arg constructor leaves them null and 0.
 */
package com.lee.module_base.api.bean.family;

public class EMoreBean {
    public EMoreBean() {
    }

    public EMoreBean(FamilyFeedBean familyFeedBean, int position) {
        this.familyFeedBean = familyFeedBean;
        this.position = position;
    }

    public FamilyFeedBean familyFeedBean;
    public int position;
}
