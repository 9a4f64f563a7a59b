/*
 * An input field, built on MsgEditText, that reports the back key to a listener before the soft
 * keyboard handles it.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class BackEditText extends MsgEditText {

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BackListener listener;

    public interface BackListener {
        void back(TextView editText);
    }

    public void setBackListener(BackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key code is checked, not the action, so one back press notifies the listener
        // twice: once for the down event and once for the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                listener.back(this);
            }
        }
        // Returning false lets the keyboard and normal back handling still process the key.
        return false;
    }
}
