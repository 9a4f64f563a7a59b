/*
 * Reads device facts from Build and resources, and keeps an app-generated device id in SPUtils
 * under KEY_IMEI, creating it on first request.
 */
package com.lee.module_base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 设备标识保存在 SP 中，CompletionActivity 也会从外部存储的 UUID1.txt 恢复到这里
     */
    public static final String KEY_IMEI = "APP_IMEI";

    private DeviceUtils() {
    }

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        String model = Build.MODEL;
        // The regex removes every whitespace character, not only those at the ends.
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }

    /**
     * 应用生成的设备唯一标识：第一次取时生成 UUID 并保存
     */
    public static synchronized String getIMEI() {
        // Synchronized so that two first callers cannot store two different ids; the stored value
        // is a 32-character hex UUID with its dashes removed.
        String imei = SPUtils.getInstance().getString(KEY_IMEI);
        if (TextUtils.isEmpty(imei)) {
            imei = UUID.randomUUID().toString().replace("-", "");
            SPUtils.getInstance().put(KEY_IMEI, imei);
        }
        return imei;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform dimension is not found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
