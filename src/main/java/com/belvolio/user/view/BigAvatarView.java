/*
 * Adds a hidden, full-size black ImageView to the given parent and animates it between the small
 * view's rectangle and its own. start and close both get, from small(), the scale and shift that
 * lay the big view over the small one in the parent's coordinates: start jumps there and animates
 * to no scale or shift, and close animates back and hides the view at the end. isVisitable reports
 * whether it was last opened, so callers know when a back press should call close.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lee.module_base.utils.ImageUtil;

/**
 * A picture shown over the whole of a layout: it grows out of the small image that was tapped and
 * shrinks back into it when closed (a tap on it, or back).
 */
public class BigAvatarView {
    private static final int DURATION = 300;
    private final ImageView bigView;
    private View smallView;
    private boolean visitable;

    public BigAvatarView(Context context, String url, ViewGroup parent, View smallView) {
        bigView = new ImageView(context);
        bigView.setBackgroundColor(Color.BLACK);
        bigView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bigView.setVisibility(View.GONE);
        bigView.setOnClickListener(v -> close());
        parent.addView(bigView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageUtil.displayImage(bigView, url, 0);
        initAnimation(smallView);
    }

    /** The small image the picture grows out of and shrinks back into. */
    public void initAnimation(View smallView) {
        this.smallView = smallView;
    }

    public void start() {
        visitable = true;
        // Cancels a running close, whose end action runs only when it completes and would
        // otherwise hide the picture again.
        bigView.animate().cancel();
        bigView.setVisibility(View.VISIBLE);
        bigView.bringToFront();
        float[] small = small();
        bigView.setScaleX(small[0]);
        bigView.setScaleY(small[1]);
        bigView.setTranslationX(small[2]);
        bigView.setTranslationY(small[3]);
        bigView.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(DURATION).start();
    }

    public void close() {
        visitable = false;
        float[] small = small();
        bigView.animate().scaleX(small[0]).scaleY(small[1]).translationX(small[2]).translationY(small[3]).setDuration(DURATION)
                .withEndAction(() -> bigView.setVisibility(View.GONE)).start();
    }

    public boolean isVisitable() {
        return visitable;
    }

    /** Scale x, y and shift x, y that lay the picture over the small image. */
    private float[] small() {
        int[] small = new int[2];
        int[] parent = new int[2];
        smallView.getLocationInWindow(small);
        ((View) bigView.getParent()).getLocationInWindow(parent);
        // A size of 0 before the first layout is raised to 1, so the division never divides by
        // zero.
        float width = Math.max(bigView.getWidth(), 1);
        float height = Math.max(bigView.getHeight(), 1);
        // Scaling works about the view's center, so the shift moves centers together: a 100-wide
        // small view at x 40 and a 1000-wide picture give scale 0.1 and shift 40 + (100 - 1000) /
        // 2 = -410.
        return new float[]{smallView.getWidth() / width, smallView.getHeight() / height,
                small[0] - parent[0] + (smallView.getWidth() - width) / 2f, small[1] - parent[1] + (smallView.getHeight() - height) / 2f};
    }
}
