// Stand-in for SVGAPlayer (com.opensource.svgaplayer): an ImageView that "plays" an animation
// without drawing it. A started animation with loops > 0 reports each loop (onRepeat) and its
// end (onFinished) on the next turn of the main loop; loops 0 means endless, so it runs until
// stopAnimation. Stopping reports nothing. A layout sets the loops with app:loopCount (the
// app declares the attribute).
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private SVGACallback callback;
    /**
     * Nothing here ever calls onStep or onPause, while the library calls onStep for each frame as
     * it plays.
     */
    private final Runnable playLoops = () -> {
        animating = false;
        if (callback != null) {
            for (int i = 1; i < loops; i++) {
                callback.onRepeat();
            }
        }
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int loopCount = context.getResources().getIdentifier("loopCount", "attr", context.getPackageName());
        if (attrs != null && loopCount != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{loopCount});
            loops = values.getInt(0, 0);
            values.recycle();
        }
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        MAIN.removeCallbacks(playLoops);
        animating = true;
        if (loops > 0) {
            MAIN.post(playLoops);
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        MAIN.removeCallbacks(playLoops);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }
}
