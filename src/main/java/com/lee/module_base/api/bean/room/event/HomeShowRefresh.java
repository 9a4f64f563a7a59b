/*
 * Event object carrying one flag, isShow, taken from the constructor argument.
 */
package com.lee.module_base.api.bean.room.event;

public class HomeShowRefresh {

    public boolean isShow;

    public HomeShowRefresh(boolean show) {
        this.isShow = show;
    }

}
