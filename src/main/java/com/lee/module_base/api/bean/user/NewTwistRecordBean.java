/*
 * A read-only pair: a user name and the star level of the prize that user drew.
 */
package com.lee.module_base.api.bean.user;

/**
 * A recent gashapon prize of any user, for the scrolling notice.
 */
public class NewTwistRecordBean {
    private String userName;
    private int star;

    public String getUserName() {
        return userName;
    }

    public int getStar() {
        return star;
    }
}
