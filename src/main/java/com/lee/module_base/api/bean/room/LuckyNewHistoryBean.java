/*
 * Holds a winner's display name and a prize name as ready-made strings, so no id lookup is needed
 * to show the entry.
 */
package com.lee.module_base.api.bean.room;

/**
 * A recent lucky-wheel prize of any user, for the scrolling notice.
 */
public class LuckyNewHistoryBean {
    private String userName;
    private String goodsName;

    public String getUserName() {
        return userName;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
