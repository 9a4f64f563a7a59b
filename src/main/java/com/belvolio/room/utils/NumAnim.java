/*
 * Plays a pop on a view: scale X and Y shrink together from 1.6 to 1 over 400 ms, with an
 * overshoot that dips below 1 before settling.
 */
package com.belvolio.room.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class NumAnim {
    private Animator lastAnimator = null;
    public void start(View view) {
        // A new start first strips the old set's listeners and jumps it to its end, so rapid calls
        // never run two pops at once.
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX",1.6f,1.f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY",1.6f,1.0f);
        AnimatorSet set = new AnimatorSet();
        lastAnimator = set;
        set.setDuration(400);
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(anim1, anim2);
        set.start();
    }
}
