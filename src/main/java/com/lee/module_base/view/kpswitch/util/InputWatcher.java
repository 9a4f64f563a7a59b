/*
 * Tracks how many characters are left below maxLength, updating the count only after each edit.
 */
package com.lee.module_base.view.kpswitch.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that counts how many characters may still be typed before the given maximum;
 * subclasses read the count in afterTextChanged after calling super.
 */
public class InputWatcher implements TextWatcher {
    private final int maxLength;
    private int remnantLength;

    public InputWatcher(int maxLength) {
        this.maxLength = maxLength;
        // Before any edit the whole maximum is left.
        this.remnantLength = maxLength;
    }

    public int getRemnantLength() {
        return remnantLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing clamps the result: with a maximum of 20 and 23 characters it is -3; a null
        // Editable counts as empty.
        remnantLength = maxLength - (s == null ? 0 : s.length());
    }
}
