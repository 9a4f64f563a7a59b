/*
 * Event carrying the FamilyFeedBean whose counts are to be refreshed. The no-arg constructor
 * leaves it null.
 */
package com.lee.module_base.api.bean.family;

/**
 * 刷新信息 主要是刷新礼物和回复数量
 */
public class EFeedRefreshBean {

    public FamilyFeedBean feedBean;

    public EFeedRefreshBean(FamilyFeedBean feedBean) {
        this.feedBean = feedBean;
    }

    public EFeedRefreshBean() {
    }
}
