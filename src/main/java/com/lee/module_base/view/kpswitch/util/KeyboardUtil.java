/*
 * Shows or hides the soft keyboard through InputMethodManager. attach keeps a
 * KPSwitchPanelLinearLayout as tall as the keyboard: it reads the height stored in the "keyboard"
 * preferences and then watches every global layout of the activity's content. Whenever the
 * keyboard shows, it stores the new height and passes it on.
 */
package com.lee.module_base.view.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.kpswitch.widget.KPSwitchPanelLinearLayout;

/**
 * Soft keyboard helpers: show or hide it for a view, and keep a panel as tall as the keyboard.
 */
public class KeyboardUtil {
    private static final String SP_NAME = "keyboard";
    private static final String KEY_HEIGHT = "keyboard_height";

    public static void showKeyboard(View view) {
        // The input method shows for the focused view, so focus comes first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Gives the panel the last keyboard height known (a default before the keyboard was ever
     * seen), then follows the activity's keyboard: each time it opens its height is stored and
     * passed on to the panel, so the panel can take the keyboard's place without the screen
     * jumping.
     */
    public static void attach(Activity activity, KPSwitchPanelLinearLayout panel) {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // 260 dp is used until a real keyboard height has been measured and stored.
        panel.refreshHeight(sp.getInt(KEY_HEIGHT, ScreenUtil.dp2px(260)));
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The smallest gap below the visible frame seen so far is the navigation bar, not the
            // keyboard.
            private int minCovered = Integer.MAX_VALUE;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                // How much of the root view lies below the visible window frame. Example: root
                // 2000 px; visible bottom 1900 with only the navigation bar gives 100, and 1100
                // with the keyboard open gives 900.
                int covered = content.getRootView().getHeight() - visible.bottom;
                minCovered = Math.min(minCovered, covered);
                // With the example, 900 - 100 = 800 px of keyboard; this is 0 while the keyboard
                // is closed.
                int keyboardHeight = covered - minCovered;
                // Gaps up to 100 dp are ignored, so small changes in the bottom inset are not
                // stored as a keyboard.
                if (keyboardHeight > ScreenUtil.dp2px(100)) {
                    sp.edit().putInt(KEY_HEIGHT, keyboardHeight).apply();
                    panel.refreshHeight(keyboardHeight);
                }
            }
        });
    }
}
