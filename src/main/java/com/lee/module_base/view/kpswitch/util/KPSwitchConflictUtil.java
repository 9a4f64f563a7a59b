/*
 * Wires a panel, a toggle button and an input view so that the panel and the soft keyboard take
 * turns. attach installs both handlers once, and the panel's visibility is the only state they
 * share. hidePanelAndKeyboard closes both, for example when leaving the input area.
 */
package com.lee.module_base.view.kpswitch.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a panel (emoji and the like) and the soft keyboard take turns in the same place: a switch
 * button toggles between them, and touching the input field brings the keyboard back instead of
 * the panel.
 */
public class KPSwitchConflictUtil {

    public static void attach(View panelLayout, View switchPanelKeyboardBtn, View focusView,
                              SwitchClickListener switchClickListener) {
        switchPanelKeyboardBtn.setOnClickListener(v -> {
            // The choice rests only on the panel's current visibility, so INVISIBLE counts as
            // hidden and the click shows it.
            boolean switchToPanel = panelLayout.getVisibility() != View.VISIBLE;
            if (switchToPanel) {
                panelLayout.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(focusView);
            } else {
                panelLayout.setVisibility(View.GONE);
                KeyboardUtil.showKeyboard(focusView);
            }
            if (switchClickListener != null) {
                // Called after the switch, so the listener sees the new visibility.
                switchClickListener.onClickSwitch(v, switchToPanel);
            }
        });
        focusView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && panelLayout.getVisibility() == View.VISIBLE) {
                panelLayout.setVisibility(View.GONE);
            }
            // Returning false lets the input view still handle the touch, placing the cursor and
            // raising the keyboard, while the panel gets out of the way.
            return false;
        });
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        panelLayout.setVisibility(View.GONE);
        // The focused view's window token is used when one exists; otherwise the panel's own.
        View focus = panelLayout.getRootView().findFocus();
        KeyboardUtil.hideKeyboard(focus != null ? focus : panelLayout);
    }

    public interface SwitchClickListener {
        /**
         * @param switchToPanel true when the panel is now shown, false when the keyboard is
         */
        void onClickSwitch(View v, boolean switchToPanel);
    }
}
