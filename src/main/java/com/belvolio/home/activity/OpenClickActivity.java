/*
 * Handles a tap on a push notification by reading the payload from the intent's data URI or,
 * failing that, from the "JMessageExtra" extra. It parses the payload as JSON and starts
 * SplashActivity, passing along any non-empty roomId found in the n_extras object. The page closes
 * in every case.
 */
package com.belvolio.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belvolio.R;
import com.belvolio.login.activity.SplashActivity;
import com.lee.module_base.base.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击push通知打开应用后的页面
 */
public class OpenClickActivity extends BaseActivity {
    private static final String TAG = "OpenClickActivity";


    /**
     * Field names read from the notification JSON payload.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    static class ExtrasBean {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        handleOpenClick();
        // Only hands the notification on: the page closes whatever the payload held.
        finish();
    }

    /**
     * 处理点击事件
     */
    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");
        String data = null;
        //先从Intent的data中获取推送信息
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        //data为空时从extras中获取推送信息
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.w(TAG, "msg content is " + data);

        // With no payload nothing is launched; initData still closes the page.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            //获取消息Id
            String msgId = jsonObject.optString(KEY_MSGID);
            // optInt gives 0 when rom_type is missing or not a number.
            int whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            //获取标题
            String title = jsonObject.optString(KEY_TITLE);
            //获取消息内容
            String content = jsonObject.optString(KEY_CONTENT);
            JSONObject extrasObj= jsonObject.optJSONObject(KEY_EXTRAS);
            // Without an n_extras object roomId is null, and optString gives an empty string for a
            // missing key; in both cases the extra below is skipped.
            String roomId = extrasObj != null ? extrasObj.optString("roomId") : null;

            Intent intent = new Intent(this, SplashActivity.class);
            if (!TextUtils.isEmpty(roomId)) {
                intent.putExtra("roomId", roomId);
            }

            startActivity(intent);
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_click;
    }
}
