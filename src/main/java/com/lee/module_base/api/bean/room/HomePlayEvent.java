/*
 * Wraps one public boolean, set through the only constructor and reassignable.
 */
package com.lee.module_base.api.bean.room;

public class HomePlayEvent {
    public boolean isShow;

    public HomePlayEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
