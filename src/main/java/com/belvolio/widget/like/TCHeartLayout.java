/*
 * Each addFavor adds a new ImageView at bottom center and animates it up by the layout's full
 * height while it fades, with a random sideways drift; the view is removed when its animation
 * ends.
 */
package com.belvolio.widget.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.R;

import java.util.Random;

/**
 * Hearts that float up from its bottom, each drifting a little sideways and fading out.
 */
public class TCHeartLayout extends FrameLayout {
    private static final int DURATION = 2000;
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sends up one heart. */
    public void addFavor() {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.icon_like_selected);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The drift falls within a quarter of the width either way: a 400 px layout gives -100 up
        // to just under 100.
        float drift = (random.nextFloat() - 0.5f) * getWidth() / 2;
        heart.animate().translationY(-getHeight()).translationX(drift).alpha(0f).setDuration(DURATION)
                .withEndAction(() -> removeView(heart)).start();
    }
}
