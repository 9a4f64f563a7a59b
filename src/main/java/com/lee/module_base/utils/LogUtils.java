/*
 * Joins the given objects into one message and writes it to Logcat at the chosen level, unless the
 * shared Config switch has turned logging off.
 */
package com.lee.module_base.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具：按 verbose/info/error 级别输出，可整体开关（App 在启动时关闭）。
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";
    /**
     * One shared config: changing it through getConfig affects every later log call from any
     * class.
     */
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void v(Object... contents) {
        log(Log.VERBOSE, DEFAULT_TAG, contents);
    }

    public static void vTag(String tag, Object... contents) {
        log(Log.VERBOSE, tag, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, DEFAULT_TAG, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, DEFAULT_TAG, contents);
    }

    private static void log(int level, String tag, Object... contents) {
        // When the switch is off, the message is not even built.
        if (!CONFIG.logSwitch) return;
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (Object content : contents) {
                // Items are separated by one space and appended through String.valueOf, so e("a",
                // null, 1) logs "a null 1"; a null array gives an empty message.
                if (sb.length() > 0) sb.append(' ');
                sb.append(content);
            }
        }
        // An empty or null tag falls back to DEFAULT_TAG.
        Log.println(level, TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, sb.toString());
    }

    public static class Config {
        private boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
