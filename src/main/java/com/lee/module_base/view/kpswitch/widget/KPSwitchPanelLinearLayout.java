/*
 * Panel whose height is set from outside to the keyboard's measured height.
 */
package com.lee.module_base.view.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Panel shown in place of the soft keyboard, kept as tall as the keyboard by KeyboardUtil.attach.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Does nothing while the view has no layout params yet. Skipping an unchanged height stops
        // a loop, since setLayoutParams asks for layout, layout fires the global layout listener,
        // and that listener calls this again.
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
