/*
 * Holds one banner picture value in the public field pic.
 */
package com.belvolio.home.bean;

public class HomeBannerItemBean {
    public String pic;

    public HomeBannerItemBean(String pic) {
        this.pic = pic;
    }

    public HomeBannerItemBean() {
    }
}
