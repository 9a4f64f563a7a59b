/*
 * Keeps the nickname, the gender as text and the figureurl_qq avatar field. All three are
 * read-only, and gender stays a string as received.
 */
package com.lee.module_base.api.bean.login;

/**
 * Profile of the QQ account returned by the QQ SDK, used to prefill registration.
 */
public class QQUserInfo {
    private String nickname;
    private String gender;
    private String figureurl_qq;

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getFigureurl_qq() {
        return figureurl_qq;
    }
}
