/*
 * Carries one visibility flag, isShow, set through the constructor and publicly mutable.
 */
package com.belvolio.room.bean.event;

/**
 * @ClassName ShowWinnerEvent
 * @Description 显示虎虎生威入口
 */
public class ShowWinnerEvent {
    public boolean isShow;
    public ShowWinnerEvent(boolean isShow){
        this.isShow = isShow;
    }
}
