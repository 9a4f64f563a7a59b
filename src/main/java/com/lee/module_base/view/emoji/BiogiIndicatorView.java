/*
 * Page dots for a list that jumps straight to a position instead of moving from an old one.
 */
package com.lee.module_base.view.emoji;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Page dots for the gift biography list, moved by item position rather than by pager callbacks.
 */
public class BiogiIndicatorView extends EmojiIndicatorView {

    public BiogiIndicatorView(Context context) {
        super(context);
    }

    public BiogiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Goes through select, which ignores a repeat of the current position and otherwise recolours
     * every dot.
     */
    public void playTo(int position) {
        select(position);
    }
}
