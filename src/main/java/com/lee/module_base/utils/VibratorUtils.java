/*
 * Vibrates the device once for the given number of milliseconds through one shared instance. It
 * looks up the vibrator service from the application context on every call and picks the newer or
 * older platform call by API level.
 */
package com.lee.module_base.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.lee.module_base.base.application.App;

/**
 * 震动
 */
public class VibratorUtils {

    private static final VibratorUtils INSTANCE = new VibratorUtils();

    private VibratorUtils() {
    }

    public static VibratorUtils getInstance() {
        return INSTANCE;
    }

    public void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) App.context.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing service or a device with no vibrator does nothing and raises no error.
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // From API 26 a one-shot effect at the default strength is used; older releases only take
        // a duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }
}
