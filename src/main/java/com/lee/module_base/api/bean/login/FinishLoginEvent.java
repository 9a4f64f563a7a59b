/*
 * Stateless class: an instance carries no data beyond its own type.
 */
package com.lee.module_base.api.bean.login;

public class FinishLoginEvent {
    //关闭登录界面
}
