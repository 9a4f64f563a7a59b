/*
 * ConstraintLayout that intercepts every touch stream at its first event, so children never
 * receive touches and the layout's own onTouchEvent and click listener handle every tap.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class InterceptClickConstraintLayout extends ConstraintLayout {
    public InterceptClickConstraintLayout(Context context) {
        super(context);
    }

    public InterceptClickConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptClickConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
