/*
 * Static helpers that all use App.context except the version getters and showPop. They cover
 * resource lookup, Locale.US formatting, clipboard, layout direction, package info, intent
 * resolution and a small text popup. showPop builds its rounded dark TextView in code and shows it
 * in a focusable PopupWindow below or above an anchor.
 */
package com.lee.module_base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lee.module_base.base.application.App;

import java.util.Locale;

/**
 * 应用级工具：资源读取、格式化、剪贴板、版本信息与提示气泡。
 */
public class AppUtils {

    private AppUtils() {
    }

    public static String getString(@StringRes int resId) {
        return App.context.getString(resId);
    }

    public static String getString(@StringRes int resId, Object... args) {
        return App.context.getString(resId, args);
    }

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(App.context, colorRes);
    }

    public static String format(@StringRes int resId, Object... args) {
        return format(getString(resId), args);
    }

    public static String format(String format, Object... args) {
        // Locale.US keeps digits and decimal points the same on every device. For example, %.1f of
        // 1.5 gives 1.5, not 1,5 as under a German locale.
        return String.format(Locale.US, format, args);
    }

    /**
     * 展示用的靓号/ID 文本
     */
    public static String getID(String id) {
        return "ID:" + id;
    }

    public static boolean isRTL() {
        return App.context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 是否有可以处理该 action 的应用
     */
    public static boolean isHaveIntent(String action) {
        Intent intent = new Intent(action);
        // resolveActivity gives null when no installed activity accepts the action, so the result
        // can guard a startActivity call.
        return intent.resolveActivity(App.context.getPackageManager()) != null;
    }

    public static void showPop(String text, View anchor) {
        showPop(text, anchor, 0, false);
    }

    /**
     * 在 anchor 下方（above 为 true 时在上方）弹出一条文字提示，点外部消失
     */
    public static void showPop(String text, View anchor, int xOffset, boolean above) {
        Context context = anchor.getContext();
        TextView textView = new TextView(context);
        int padding = ScreenUtil.dp2px(8);
        // 8 dp left and right, half that at top and bottom.
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setText(text);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(ScreenUtil.dp2px(4));
        textView.setBackground(bg);
        // Long text wraps at two thirds of the screen width, for example 720 px on a 1080 px wide
        // screen.
        textView.setMaxWidth(ScreenUtil.getScreenWidth() * 2 / 3);
        // Focusable with outside touch enabled, so a tap anywhere outside dismisses it.
        PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        if (above) {
            // The popup is not laid out yet, so the text is measured here to get its height.
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Example: an anchor 40 px high and text 30 px high give a y offset of -70, moving the
            // popup from below the anchor to end just above its top.
            popupWindow.showAsDropDown(anchor, xOffset, -anchor.getHeight() - textView.getMeasuredHeight(), Gravity.START);
        } else {
            popupWindow.showAsDropDown(anchor, xOffset, 0, Gravity.START);
        }
    }
}
