/*
 * Wraps one SharedPreferences file, opened in private mode, behind a single instance, and holds
 * the key names used with it. Getters return a default when a key is missing: an empty string,
 * false or 0, unless the caller passes a default. Each put overload writes one value with apply.
 * Objects go in and come out as JSON strings through GsonUtil, so getObject reads back what put
 * with an Object stored.
 */
package com.lee.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lee.module_base.base.application.App;

/**
 * description ：SharedPreferences存储类
 */
public class SPUtils {

    /**
     * Unlike the other keys this one is not final, so code may change the key name itself.
     */
    public static String showSignTime = "showSignTime";
    public static final String USER_TOKEN = "user_token";
    public static final String RECHARGE_CHENNEL = "RECHARGE_CHENNEL";
    public static final String LANGUAGE_CODE = "language_code";
    public static final String LANGUAGE_CODE_LOCAL = "language_code_local";
    public static final String ROOMTYPES = "ROOMTYPES";
    public static final String WS_TOKEN = "ws_token";
    public static final String HOST_URL_VERSION = "host_url_version";
    public static final String IS_ONLY_SHOW_GOOGLE = "IS_ONLY_SHOW_GOOGLE";
    public static final String NOTICE_VERSION = "app_notice_read_version";

    //静态资源版本号
    public static final String STATIC_RESOURCE_VERSION_CAR = "STATIC_RESOURCE_VERSION_CAR";
    public static final String STATIC_RESOURCE_VERSION_GIFT = "STATIC_RESOURCE_VERSION_GIFT";
    public static final String STATIC_RESOURCE_VERSION_HOME_BANNER = "STATIC_RESOURCE_VERSION_HOME_BANNER";
    public static final String STATIC_RESOURCE_VERSION_search_label = "STATIC_RESOURCE_VERSION_search_label";
    public static final String STATIC_RESOURCE_VERSION_mobileLoginCountry = "STATIC_RESOURCE_VERSION_mobileLoginCountry";
    public static final String STATIC_RESOURCE_VERSION_label = "STATIC_RESOURCE_VERSION_label";
    public static final String STATIC_RESOURCE_VERSION_label_one = "STATIC_RESOURCE_VERSION_label_one";
    public static final String STATIC_RESOURCE_VERSION_HEAD = "STATIC_RESOURCE_VERSION_HEAD";
    public static final String STATIC_RESOURCE_VERSION_HeadPendant = "STATIC_RESOURCE_VERSION_HeadPendant";
    public static final String STATIC_RESOURCE_VERSION_PENDANT = "STATIC_RESOURCE_VERSION_PENDANT";
    public static final String STATIC_RESOURCE_VERSION_COLOR_NAME = "STATIC_RESOURCE_VERSION_COLOR_NAME";
    public static final String STATIC_RESOURCE_VERSION_BADGE = "STATIC_RESOURCE_VERSION_BADGE";
    public static final String STATIC_RESOURCE_VERSION_MEDALS = "STATIC_RESOURCE_VERSION_MEDALS";
    public static final String STATIC_RESOURCE_VERSION_GAME = "STATIC_RESOURCE_VERSION_GAME";
    public static final String STATIC_RESOURCE_VERSION_backGroundImageModel = "STATIC_RESOURCE_VERSION_backGroundImageModel";
    public static final String STATIC_RESOURCE_VERSION_COUNTRY = "STATIC_RESOURCE_VERSION_COUNTRY";
    /**
     * Stored under the plain name MemberCard, without the prefix its neighbors use.
     */
    public static final String STATIC_RESOURCE_VERSION_MemberCard = "MemberCard";
    public static final String CUSTOM_MEMBER = "CUSTOM_MEMBER";
    public static final String FOLLOW_ROOM_LIST_VERSION = "FOLLOW_ROOM_LIST_VERSION";
    public static final String PROFILE_PRICE = "PROFILE_PRICE";
    public static final String PROFILE_DAYS = "PROFILE_DAYS";
    public static final String BG_PRICE = "BG_PRICE";
    public static final String BG_DAYS = "BG_DAYS";
    public static final String MIC_NAME = "MIC_NAME";
    public static final String MIC_URL = "MIC_URL";
    //家族消息提醒
    public static final String FAMILY_MESSAGE_GIFT = "family_message_gift";
    public static final String FAMILY_MESSAGE_LIKE = "family_message_like";
    public static final String FAMILY_MESSAGE_REPLY = "family_message_reply";
    public static final String IS_REGISTER = "IS_REGISTER";
    public static final String APP_NOTICE_READ = "app_notice_read1";
    //    隐私
    public static final String PRIVACY_TRACKED="privacy_tracked";
    public static final String PRIVACY_DISTURB="privacy_disturb";
    public static final String PRIVACY_STEALTH_ONLINE="privacy_stealth_online";

    //    消息通知
    public static final String NOTIFICATION_NEW_MESSAGE="notification_new_message";
    public static final String NOTIFICATION_APP_MESSAGE="notification_app_message";
    public static final String NOTIFICATION_CP_REQUEST="notification_cp_request";
    public static final String NOTIFICATION_ROOM_FANS_NOTICE="notification_room_fans_notice";
    public static final String NOTIFICATION_ROOM_VISITOR_ALERT="notification_room_visitor_alert";

    /**
     * Created when the class is first used, so App.context must already be set by then.
     */
    private static final SPUtils ourInstance = new SPUtils();

    public static SPUtils getInstance() {
        return ourInstance;
    }

    private SharedPreferences sp;

    private SPUtils() {
        // Every key named in this class lives in this one file.
        sp = App.context.getSharedPreferences("lamma_sp", Context.MODE_PRIVATE);
    }

    /**
     * A value stored as another type makes the typed getters throw, as SharedPreferences does; for
     * example, getInt fails on a key written by put with a String.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
    public boolean getBoolean(String key, boolean isTrue) {
        return sp.getBoolean(key, isTrue);
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * The passed value is returned only when the key is missing.
     */
    public int getInt(String key, int val) {
        return sp.getInt(key, val);
    }

    public float getFloat(String key) {
        return sp.getFloat(key, 0);
    }

    /**
     * A missing key gives an empty string to parse; any parse failure returns null instead of
     * throwing.
     */
    public <T> T getObject(String key, Class<T> c) {
        String s = getString(key);
        try {
            return GsonUtil.GsonToBean(s, c);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * apply makes the change visible to readers of this instance at once and writes it to disk in
     * the background, without returning a result.
     */
    public void put(String key, String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public void put(String key, long value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public void put(String key, boolean b) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, b);
        edit.apply();
    }

    public void put(String key, int b) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, b);
        edit.apply();
    }

    public void put(String key, float b) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putFloat(key, b);
        edit.apply();
    }

    /**
     * Java picks this overload for boxed values such as an Integer variable, and for a double,
     * since no primitive overload matches it; those values end up stored as JSON text, so getInt
     * on the same key fails.
     */
    public void put(String key, Object o) {
        put(key, GsonUtil.GsonString(o));
    }

}
