/*
 * Animates an image from one view's window position to another's, inside the activity's decor view
 * and sized like the start view, then detaches itself and runs a callback. The constructor
 * attaches it, so startFly should follow once both views have been laid out, since it reads their
 * positions at call time.
 */
package com.belvolio.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

/**
 * A gift's picture flying from the sender's seat to the receiver's: laid over the activity's
 * window at the start view, moved onto the end view, then removed.
 */
public class FlyView extends ImageView {
    private final View start;
    private final View end;

    public FlyView(Activity activity, View start, View end, String image) {
        super(activity);
        this.start = start;
        this.end = end;
        ImageUtil.displayStaticImage(this, UrlManager.getRealHeadPath(image));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(start.getWidth(), start.getHeight()));
    }

    /**
     * Flies for duration ms, then runs onEnd.
     */
    public void startFly(long duration, Runnable onEnd) {
        int[] from = new int[2];
        int[] to = new int[2];
        // Window coordinates suit the decor view, whose origin is the window's, so translating
        // from 0,0 puts this view exactly over each one.
        start.getLocationInWindow(from);
        end.getLocationInWindow(to);
        setTranslationX(from[0]);
        setTranslationY(from[1]);
        animate().translationX(to[0]).translationY(to[1]).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((ViewGroup) getParent()).removeView(FlyView.this);
                        // The view has already left its parent when onEnd runs.
                        onEnd.run();
                    }
                }).start();
    }
}
