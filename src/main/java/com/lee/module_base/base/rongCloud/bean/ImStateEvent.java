/*
 * Event object carrying a state code, where 1 marks a successful login.
 */
package com.lee.module_base.base.rongCloud.bean;

public class ImStateEvent {


    public static final int LOGIN_SUCCESS = 1;//登录成功
    public ImStateEvent(int state){
        this.state=state;
    }
    public int state;



}
