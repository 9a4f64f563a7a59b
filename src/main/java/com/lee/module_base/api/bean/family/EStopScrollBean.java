/*
 * Event carrying one int state code, which can only be given through the constructor.
 */
package com.lee.module_base.api.bean.family;

/**
 * 停止滑动事件  0 取消  1滑动取消
 */
public class EStopScrollBean {
    public EStopScrollBean(int state) {
        this.state = state;
    }

    public int state;
}
