/*
 * Wraps one public, reassignable String set through the only constructor.
 */
package com.lee.module_base.api.bean.login;

public class LoginTypeEvent {
    public String type;

    public LoginTypeEvent(String type) {
        this.type = type;
    }
}
