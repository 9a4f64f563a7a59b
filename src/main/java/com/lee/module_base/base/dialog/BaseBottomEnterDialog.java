/*
 * Builds the dialog's whole view in its constructors. Every constructor ends in init, which
 * inflates the subclass's layout, sets it as content, anchors the window to the bottom with the
 * slide animation style and then calls initViews. Subclasses only supply the layout id and their
 * view set-up.
 */
package com.lee.module_base.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lee.module_base.R;

/**
 * Dialog that slides in from the bottom at full width. The content view (rootView, from
 * layoutResId) is set and initViews called while the dialog is constructed, so views can be
 * filled before show.
 */
public abstract class BaseBottomEnterDialog extends Dialog {

    protected View rootView;

    public BaseBottomEnterDialog(Context context) {
        // Without a theme argument the bottom-enter dialog style is used.
        this(context, R.style.fw_BottomEnterDialog);
    }

    public BaseBottomEnterDialog(Context context, int themeResId) {
        super(context, themeResId);
        // init runs inside this constructor, so layoutResId and initViews are called before the
        // subclass constructor body and field initialisers; fields the subclass sets there are
        // still null or 0 in initViews.
        init(context);
    }

    public BaseBottomEnterDialog(Context context, boolean cancelable) {
        this(context, cancelable, R.style.fw_BottomEnterDialog);
    }

    public BaseBottomEnterDialog(Context context, boolean cancelable, int themeResId) {
        super(context, themeResId);
        // Cancelable is applied before init, so initViews already sees the final setting.
        setCancelable(cancelable);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent, so the root's layout params from the XML are dropped; the
        // window size set below decides the width.
        rootView = LayoutInflater.from(context).inflate(layoutResId(), null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, with the height taken from the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.fw_BottomEnterAnim);
        }
        initViews(context);
    }

    protected abstract int layoutResId();

    protected abstract void initViews(Context context);
}
