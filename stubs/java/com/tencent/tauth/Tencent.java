// Stand-in for the Tencent QQ SDK (com.tencent.tauth): QQ sign-in and sharing are not rebuilt.
// login starts AuthActivity for result (request code 11101), whose answer the caller's activity
// hands back through onActivityResultData to the listener, as the app does. Sharing goes to the
// system's share sheet as text; its result reaches no listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    static final String EXTRA_APP_ID = "com.tencent.tauth.APP_ID";
    static final String EXTRA_RESPONSE = "com.tencent.tauth.RESPONSE";
    private static final int REQUEST_LOGIN = 11101;

    private final String appId;
    private String accessToken;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * requestCode is not checked here, so any result is answered when a listener is given, while
     * the library handles only its own request codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(e.getMessage()));
        }
        return true;
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        activity.startActivityForResult(new Intent(activity, AuthActivity.class).putExtra(EXTRA_APP_ID, appId), REQUEST_LOGIN);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params);
    }

    private void share(Activity activity, Bundle params) {
        // Only summary, targetUrl and title are read here, so an image in the params is not
        // shared, unlike in the library.
        String text = params.getString("summary") + "\n" + params.getString("targetUrl");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, params.getString("title")));
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // expiresIn is dropped here, so no expiry is kept, while the library records it with the
        // token.
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public QQToken getQQToken() {
        return new QQToken(openId);
    }
}
