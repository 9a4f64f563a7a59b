package com.belvolio.room.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The room screens' name for the app's marquee text (com.belvolio.widget.MarqueeTextView).
 */
public class MarqueeTextView extends com.belvolio.widget.MarqueeTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
