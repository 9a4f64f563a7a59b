/*
 * Event pairing a count, num, with the list position it applies to.
 */
package com.lee.module_base.api.bean.family;

/**
 * 礼物数量更新
 */
public class EReceiveOnGiftBean {
    public EReceiveOnGiftBean(int num, int position) {
        this.num = num;
        this.position = position;
    }

    public int num;
    public int position;
}
