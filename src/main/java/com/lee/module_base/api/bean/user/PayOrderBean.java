/*
 * A read-only holder for the server-signed order fields. All of them are Strings, timeStamp
 * included, and none can be changed after the object is filled.
 */
package com.lee.module_base.api.bean.user;

/**
 * A WeChat Pay order as the server signs it.
 */
public class PayOrderBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageName;
    private String nonceStr;
    private String timeStamp;
    /**
     * This class passes the signature on as given and has no way to recompute or check it.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
