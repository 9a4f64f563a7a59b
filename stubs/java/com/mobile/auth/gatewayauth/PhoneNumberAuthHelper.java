// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth): the carrier sign-in is
// not rebuilt and shows no auth page. It answers the app's TokenResultListener on the main
// thread, as the service would: the environment check reports it usable (600024), and a token
// request reports success (600000) with a token made from the SDK info and a counter.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PhoneNumberAuthHelper {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TokenResultListener listener;
    private String authSDKInfo;
    private int tokens;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String authSDKInfo) {
        this.authSDKInfo = authSDKInfo;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void checkEnvAvailable(int type) {
        answer("600024", null);
    }

    public void getLoginToken(Context context, int timeout) {
        String seed = authSDKInfo + ":" + (++tokens);
        answer("600000", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void answer(String code, String token) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setToken(token);
        String json = JSON.toJSONString(ret);
        main.post(() -> listener.onTokenSuccess(json));
    }
}
