/*
 * Pairs a gift's details with the quantity held of it.
 */
package com.lee.module_base.api.bean.staticbean;

public class PackageItemBean {
    // 背包礼物信息
    public GiftItemBean giftItemBean;
    public int haveNum;// 持有数量
}
