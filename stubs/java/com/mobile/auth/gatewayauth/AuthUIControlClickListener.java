// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth): taps on the controls of
// the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, JSONObject jsonObj);
}
