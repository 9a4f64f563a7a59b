/*
 * Plain data holder for an online count and a room picture URL.
 */
package com.lee.module_base.api.request;

public class OnlineTotalBean {
    /**
     * count : 0
     */

    public int count;
    public String roomPicUrl;
}
