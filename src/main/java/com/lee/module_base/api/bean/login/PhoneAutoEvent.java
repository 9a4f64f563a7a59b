/*
 * Carries a boolean flag and a token string; the token stays "" unless the two-argument
 * constructor supplies one, which may even be null.
 */
package com.lee.module_base.api.bean.login;

public class PhoneAutoEvent {
    public boolean isCanAuto;
    public String token = "";

    public PhoneAutoEvent() {
    }

    public PhoneAutoEvent(boolean isCanAuto) {
        this.isCanAuto = isCanAuto;
    }

    public PhoneAutoEvent(boolean isCanAuto, String token) {
        this.isCanAuto = isCanAuto;
        this.token = token;
    }
}
