/*
 * Holds a count and a room picture URL with plain accessors; the count defaults to zero and the
 * URL stays null until set.
 */
package com.lee.module_base.api.bean.friend;

public class OnlineBean {
    /**
     * count : 0
     * roomPicUrl :
     */

    private int count;
    private String roomPicUrl;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRoomPicUrl() {
        return roomPicUrl;
    }

    public void setRoomPicUrl(String roomPicUrl) {
        this.roomPicUrl = roomPicUrl;
    }
}
