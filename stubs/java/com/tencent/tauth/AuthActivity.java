// Stand-in for the Tencent QQ SDK (com.tencent.tauth): QQ's sign-in screen, not rebuilt. It
// answers a login at once with RESULT_OK and the session of the app id it was started for: an
// open id made from the app id and an access token made from the app id and a counter, valid
// 90 days. Declared in the manifest with Theme.NoDisplay.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AuthActivity extends Activity {

    private static int logins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra(Tencent.EXTRA_APP_ID);
        try {
            JSONObject response = new JSONObject()
                    .put("ret", 0)
                    .put("openid", id("openid:" + appId))
                    .put("access_token", id("token:" + appId + ":" + (++logins)))
                    .put("expires_in", String.valueOf(90L * 24 * 3600));
            setResult(RESULT_OK, new Intent().putExtra(Tencent.EXTRA_RESPONSE, response.toString()));
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }
}
