// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth): receives results as JSON
// (a TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
