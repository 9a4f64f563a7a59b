/*
 * Base for the settings, push and web page tests. It adds to AppTest a home step that records the
 * home screen in main, plus readers for screen text and the latest toast. home must run before
 * anything reads main.
 */
package com.belvolio.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belvolio.AppTest;
import com.belvolio.backend.Store;
import com.lee.module_base.base.manager.UserManager;

import org.robolectric.shadows.ShadowToast;

/** Helpers of the settings, push and web page tests: what a screen and the latest toast show. */
public abstract class SettingsAppTest extends AppTest {
    /** The home screen, where the user's session is restored. */
    protected Activity main;

    /** Starts the app for the signed-in user and waits on the home screen until the session is restored. */
    protected Activity home(Store.User me) {
        startApp();
        main = nextScreen();
        // Polling on the restored user id means main is returned only once UserManager holds this
        // user's session.
        idleUntil(() -> UserManager.getInstance().getUserBean().getUserId() == me.id);
        return main;
    }

    /** The text of the latest toast (the app's toasts show it in their own layout), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        while (view instanceof ViewGroup) view = ((ViewGroup) view).getChildAt(0);
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Throws if the id is missing from the screen or is not a TextView.
     */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits out the one-second guard against double taps that the app's buttons have. */
    protected static void pause() {
        try {
            // 1100 ms is just over the one-second guard, so the next tap is not swallowed.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
