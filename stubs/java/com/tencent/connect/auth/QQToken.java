// Stand-in for the Tencent QQ SDK (com.tencent.connect.auth): the signed-in QQ session of an app.
package com.tencent.connect.auth;

public class QQToken {

    private final String openId;

    /**
     * The library's QQToken is built from the app id and given the open id later, while this one
     * takes the open id.
     */
    public QQToken(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
