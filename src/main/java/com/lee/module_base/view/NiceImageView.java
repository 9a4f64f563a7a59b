/*
 * Clips the image to a rounded rectangle covering the whole view when a positive radius is set,
 * and draws it unclipped otherwise. The path is rebuilt on every draw, so size changes need no
 * extra handling.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image with rounded corners of the given radius in pixels.
 */
public class NiceImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int cornerRadius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less skips the clip and the save/restore work.
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // The same radius is used on both axes, giving circular corners.
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restore keep the clip from affecting whatever is drawn after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
