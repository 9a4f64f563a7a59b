package com.belvolio.widget.like;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.R;

import java.util.Random;

/**
 * Hearts for a like: each addFavor() sends one heart from the bottom middle up to the top,
 * drifting sideways and fading out, and removes it when it is gone.
 */
public class TCHeartLayout extends FrameLayout {
    private static final long DURATION = 2000;
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.icon_like_selected);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        heart.animate()
                .translationY(size - getHeight())
                .translationX((random.nextFloat() - 0.5f) * (getWidth() - size))
                .alpha(0)
                .setDuration(DURATION)
                .withEndAction(() -> removeView(heart))
                .start();
    }
}
