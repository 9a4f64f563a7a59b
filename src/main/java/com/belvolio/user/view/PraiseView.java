/*
 * A text view that gives itself press feedback by playing a scale-down animation when the finger
 * goes down and a scale-up animation when it lifts.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.belvolio.R;

public class PraiseView extends TextView implements View.OnTouchListener {
    /**
     * Holds the most recently started press animation.
     */
    Animation animation;
    public PraiseView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The animation is reloaded on every press and replaces any animation still running on the
        // view.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            animation = AnimationUtils.loadAnimation(getContext(),R.anim.but_scale_down);
            v.startAnimation(animation);
        }
        if(event.getAction() == MotionEvent.ACTION_UP) {
            animation = AnimationUtils.loadAnimation(getContext(),R.anim.but_scale_up);
            v.startAnimation(animation);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal click and long-click
        // handling still runs.
        return false;
    }

}
