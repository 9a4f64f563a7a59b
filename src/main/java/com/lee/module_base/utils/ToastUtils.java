/*
 * Forwards toast text, or a string resource resolved through AppUtils, to the toast library set up
 * in App.
 */
package com.lee.module_base.utils;

import android.text.TextUtils;

import androidx.annotation.StringRes;

/**
 * 吐司：交给 App 中初始化过（位置、样式）的 com.hjq.toast.ToastUtils 显示。
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(@StringRes int resId) {
        show(AppUtils.getString(resId));
    }

    /**
     * The string resource formatted with args.
     */
    public static void showShort(@StringRes int resId, Object... args) {
        show(AppUtils.getString(resId, args));
    }

    public static void showLong(CharSequence text) {
        show(text);
    }

    public static void showLong(@StringRes int resId) {
        show(AppUtils.getString(resId));
    }

    private static void show(CharSequence text) {
        // Null or empty text is dropped before the library is called, so an empty string resource
        // shows nothing.
        if (TextUtils.isEmpty(text)) return;
        com.hjq.toast.ToastUtils.show(text);
    }
}
