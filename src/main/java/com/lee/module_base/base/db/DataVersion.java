/*
 * Stores string values, such as cached HTTP JSON, in a private SharedPreferences file under caller
 * keys like PRICE; writes use apply, so they return before reaching disk.
 */
package com.lee.module_base.base.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.lee.module_base.base.application.App;

public class DataVersion {
    private static final String CACHE_NAME = "http_data_cache";

    public static final String PRICE = "static_price";

    public static void saveCache(String key, String json) {
        App.context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    public static String getCache(String key) {
        SharedPreferences preferences = App.context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        // Unknown or cleared keys give an empty string, never null.
        return preferences.getString(key, "");
    }

    public static void clearCache() {
        App.context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
