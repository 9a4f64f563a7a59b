/*
 * Read-only holder; with no setters or constructor, unset fields read as null and 0.
 */
package com.lee.module_base.api.bean;

/**
 * Reward of one day of the daily sign-in.
 */
public class SignDataBean {
    private String imageUrl;
    private int rewardNum;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRewardNum() {
        return rewardNum;
    }
}
