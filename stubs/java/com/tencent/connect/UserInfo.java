// Stand-in for the Tencent QQ SDK (com.tencent.connect): QQ sign-in is not rebuilt, so the
// profile is not fetched; the signed-in user is answered (on the main thread, like a reply
// would) with a nickname made from the open id, and no gender or picture. Without a signed-in
// user the request fails.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String openId = token == null ? null : token.getOpenId();
            if (openId == null || openId.isEmpty()) {
                listener.onError(new UiError("no QQ open id"));
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("ret", 0)
                        .put("nickname", "QQ" + openId.substring(0, Math.min(6, openId.length()))));
            } catch (JSONException e) {
                listener.onError(new UiError(e.getMessage()));
            }
        });
    }
}
