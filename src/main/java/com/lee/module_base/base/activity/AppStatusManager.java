/*
 * Keeps one process-wide int in an eagerly built singleton; every getInstance call returns the
 * same object, and setAppStatus simply overwrites the stored value.
 */
package com.lee.module_base.base.activity;

/**
 * App-wide start status; the launcher screen sets it to 1 when the app starts through it.
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
