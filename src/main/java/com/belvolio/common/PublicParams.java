/*
 * Adds a fixed set of client headers to each request passing through this OkHttp interceptor:
 * network type, device id and model, the current time in milliseconds, SDK version, constant
 * client type, app id and version values, the user's token and a form-urlencoded content type. An
 * X-Market-Id header is added only when a channel is read from the app package under the key
 * "key".
 */
package com.belvolio.common;

import android.text.TextUtils;

import com.belvolio.Wiki;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.NetUtils;
import com.meituan.android.walle.WalleChannelReader;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PublicParams implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder builder = request.url().newBuilder();
        // addHeader appends rather than replaces, so a request that already has one of these
        // headers carries both values.
        Request.Builder builder1 = request.newBuilder()
                .addHeader("X-APP-Network", NetUtils.getNetworkType().name())
                .addHeader("X-Client-Imei", DeviceUtils.getIMEI())
                .addHeader("X-Client-Os-Mode", DeviceUtils.getModel())
                .addHeader("X-Client-Os-Time", System.currentTimeMillis()+"")
                .addHeader("X-Client-Os-Version", DeviceUtils.getSDKVersionCode()+"")
                .addHeader("X-Client-Type","200")
                .addHeader("X-App-Id","102")
                .addHeader("X-Client-Version","1")
                .addHeader("X-Token", UserManager.getInstance().getToken())
                .addHeader("Content-Type","application/x-www-form-urlencoded");
        // A null or empty channel leaves out the market header.
        String channel = WalleChannelReader.get(Wiki.getInstance(), "key");
        if (!TextUtils.isEmpty(channel)) {
            builder1.addHeader("X-Market-Id",channel);
        }
        // The URL builder was given no changes and the method and body are reapplied as they were,
        // so only the headers differ from the incoming request.
        return chain.proceed(builder1.method(request.method(), request.body()).url(builder.build()).build());

    }
}
