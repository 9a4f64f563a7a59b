/*
 * Text view that reapplies marquee scrolling each time text is set.
 */
package com.belvolio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView{
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marquee ellipsizing only animates on a single line while the view is selected or focused;
     * setSelected(true) starts the scroll without taking focus, and the focusable flags let it
     * also run when focused.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setSelected(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
