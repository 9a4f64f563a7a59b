/*
 * Pairs a gift item with a count; the no-arg constructor leaves the gift null and the count zero.
 */
package com.lee.module_base.api.bean.family;

import com.lee.module_base.api.bean.staticbean.GiftItemBean;

public class SendGiftBean {
    public GiftItemBean giftBean;
    public int num;

    public SendGiftBean() {
    }

    public SendGiftBean(GiftItemBean giftBean, int num) {
        this.giftBean = giftBean;
        this.num = num;
    }
}
