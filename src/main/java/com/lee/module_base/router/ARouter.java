/*
 * Keeps a path-to-Activity table in a single instance. register fills the table, and a Build
 * collects extras for one path; navigation then looks the path up and starts the Activity with
 * those extras. Table access is synchronized, so registration and lookup may come from different
 * threads.
 */
package com.lee.module_base.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Page router: a path names an Activity, so modules open screens without importing each other.
 * The Application registers the table at start (register), screens call
 * getInstance().build(path).withXxx(key, value).navigation(context).
 */
public class ARouter {

    private static final ARouter INSTANCE = new ARouter();
    private final Map<String, Class<? extends Activity>> routes = new HashMap<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public synchronized ARouter register(String path, Class<? extends Activity> activityClass) {
        // A path registered twice keeps the last class.
        routes.put(path, activityClass);
        return this;
    }

    synchronized Class<? extends Activity> find(String path) {
        return routes.get(path);
    }

    public Build build(String path) {
        return new Build(path);
    }

    /**
     * Postcard of one navigation: the path and the extras handed to the opened Activity.
     */
    public static class Build {
        private final String path;
        /**
         * One Bundle per Build: a repeated key keeps its last value, and navigating twice with the
         * same Build sends the same extras.
         */
        private final Bundle extras = new Bundle();

        Build(String path) {
            this.path = path;
        }

        public Build withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Build withInt(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Build withLong(String key, long value) {
            extras.putLong(key, value);
            return this;
        }

        public Build withBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Build withSerializable(String key, Serializable value) {
            extras.putSerializable(key, value);
            return this;
        }

        /**
         * Opens from the application context, as a new task.
         */
        public void navigation() {
            navigation(null);
        }

        /**
         * Starts the Activity registered for the path; an unknown path is logged and ignored.
         */
        public void navigation(Context context) {
            // The lookup happens at navigation time, so a route registered after this Build was
            // made is still found.
            Class<? extends Activity> target = INSTANCE.find(path);
            if (target == null) {
                LogUtils.e("ARouter", "no route for path " + path);
                return;
            }
            Context from = context == null ? App.context : context;
            Intent intent = new Intent(from, target);
            intent.putExtras(extras);
            // Starting an Activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the new screen in its own task.
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
        }
    }
}
