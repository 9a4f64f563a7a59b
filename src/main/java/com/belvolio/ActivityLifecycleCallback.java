/*
 * The list grows in onActivityCreated and shrinks in onActivityDestroyed, so its last entry is
 * always the newest screen still alive. startedCount goes up in onActivityStarted and down in
 * onActivityStopped. The rest of the app reads both through the static instance, which stays null
 * until the application assigns it. The callbacks arrive on the main thread and the list has no
 * lock, so readers should stay on that thread too.
 */
package com.belvolio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.belvolio.home.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in the order they were created (registered by Wiki), and whether
 * one of them is started, so that code without an activity at hand can reach the current screen,
 * close screens or tell if the app is in the foreground. Wiki makes one and registers it.
 */
public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Package-private so the application can assign it when it registers; getInstance returns null
     * before that.
     */
    static ActivityLifecycleCallback instance;
    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;

    public static ActivityLifecycleCallback getInstance() {
        return instance;
    }

    /**
     * The last created activity still open, or null.
     */
    public Activity getCurrentActivity() {
        // Because entries are removed wherever they sit, a screen closed further down the list
        // still leaves the newest one at the end.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every activity except the home screen.
     */
    public void closeAllActivityAndSaveHome() {
        // Loops over a copy so the list may change while finishing. finish() only asks for the
        // activity to close; entries leave the list later, in onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            // instanceof also keeps subclasses of MainActivity.
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity and ends the process.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The process ends right after the finish requests, without waiting for the activities to
        // be destroyed.
        Process.killProcess(Process.myPid());
    }

    /**
     * Whether the home screen is open.
     */
    public boolean homeIsExist() {
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the app is in the foreground (one of its activities is started).
     */
    public boolean isForget() {
        // When one screen opens another, the new one starts before the old one stops, so the count
        // goes 1, 2, 1 and never reaches 0 during the switch. It reaches 0 only once every
        // activity is stopped, for example when the app is sent to the background.
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Appended at the end, which getCurrentActivity relies on.
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes this activity at whatever position it holds, not just the last one.
        activities.remove(activity);
    }
}
