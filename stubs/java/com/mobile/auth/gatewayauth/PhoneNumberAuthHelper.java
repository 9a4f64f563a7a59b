// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth): the carrier sign-in is
// not rebuilt. As the SDK does, a token request opens its own auth page (LoginAuthActivity) and
// reports it shown (600001); the token (600000, made from the SDK info and a counter) comes only
// when the user ticks the consent box and taps the page's login button. A token stands for the
// device's phone number (the setting phoneNumber), which the carrier's side gives the app's server
// for it (mobile). Closing the page reports 700000 and its "switch" text 700001 through
// onTokenFailed. The environment check reports the service usable (600024). Results reach the
// app's TokenResultListener on the main thread.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneNumberAuthHelper {

    /** The helper whose auth page was asked for last; the page reads it. */
    static PhoneNumberAuthHelper asking;
    /** The device's phone number (its SIM's), a setting of the stand-in. */
    public static String phoneNumber = "13900000000";
    /** The carrier's side: each token given -> the number it stands for. */
    private static final Map<String, String> numbers = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TokenResultListener listener;
    private String authSDKInfo;
    private int tokens;
    AuthUIControlClickListener clicks;
    AuthUIConfig config = new AuthUIConfig.Builder().create();
    AuthRegisterXmlConfig xmlConfig;
    LoginAuthActivity page;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        // A new helper on every call, unlike the SDK, whose getInstance gives one shared helper;
        // settings made on one helper here do not carry to the next.
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String authSDKInfo) {
        this.authSDKInfo = authSDKInfo;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clicks = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.config = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void checkEnvAvailable(int type) {
        // Ignores the type and always answers 600024 through onTokenSuccess, where the SDK first
        // checks the SIM and mobile network.
        answer("600024", null, true);
    }

    /** Opens the auth page; an open page stays the one shown and takes a tap again. */
    public void getLoginToken(Context context, int timeout) {
        if (page != null && !page.isFinishing()) {
            page.rearm();
            return;
        }
        asking = this;
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        answer("600001", null, true);
    }

    /**
     * Does nothing, since this page shows no loading dialog after the login tap, unlike the SDK's
     * page, whose loading dialog this call hides.
     */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        if (page != null) page.finish();
        page = null;
    }

    /** A tap on a control of the page, told to the app's click listener. */
    void clicked(String code, Context context, boolean checked) {
        JSONObject json = new JSONObject();
        json.put("isChecked", checked);
        if (clicks != null) clicks.onClick(code, context, json);
    }

    /** The login button with the consent given: the token. */
    void login() {
        String seed = authSDKInfo + ":" + (++tokens);
        String token = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        numbers.put(token, phoneNumber);
        answer("600000", token, true);
    }

    /** The carrier's answer to the app's server for a token: the number it stands for, or null. */
    public static String mobile(String token) {
        return numbers.get(token);
    }

    void answer(String code, String token, boolean success) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setToken(token);
        String json = JSON.toJSONString(ret);
        main.post(() -> {
            if (success) listener.onTokenSuccess(json);
            else listener.onTokenFailed(json);
        });
    }
}
