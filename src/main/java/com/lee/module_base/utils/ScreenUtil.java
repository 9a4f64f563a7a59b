/*
 * Reads display metrics from the application context on every call and converts dp and sp to whole
 * pixels.
 */
package com.lee.module_base.utils;

import android.util.DisplayMetrics;

import com.lee.module_base.base.application.App;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    private static DisplayMetrics metrics() {
        return App.context.getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.2 dp at density 3 is 3.6,
        // plus 0.5 gives 4.1, so 4 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
