/*
 * Event holding an access token and a success flag, both assigned by its constructor.
 */
package com.belvolio.login.bean;

public class XiaomiLoginEvent {
    public String accessToken;
    public boolean isSuccess;

    public XiaomiLoginEvent(String accessToken, boolean isSuccess) {
        this.accessToken = accessToken;
        this.isSuccess = isSuccess;
    }
}
