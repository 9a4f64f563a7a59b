/*
 * Three matrices place the picture. baseMatrix fits the drawable to the view, zoomMatrix holds the
 * user's zoom and pan on top of that fit, and drawMatrix is their product handed to the image
 * view. Gesture callbacks only edit zoomMatrix and then call apply, which clamps the result
 * against the view bounds before drawing. A new drawable resets the zoom, while a new view size
 * refits only the base.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-size image viewer: the picture is fitted to the view, can be zoomed by pinch or double tap
 * (1x to 4x) and panned while zoomed. Taps and long presses still reach the click listeners.
 */
public class BigImageView extends AppCompatImageView {
    /**
     * Upper bound for zoomMatrix's own scale; the lower bound of 1 in zoomBy keeps the image at
     * least at its fitted size.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with setImageMatrix, so the fitting done here
        // is the only placement the image gets.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the detector go on to report taps, scrolls
                // and long presses for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A tap is forwarded only once the detector knows no double tap follows, so a
                // double tap does not also click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed image snaps back to the fit, while an unzoomed one doubles around the
                // tapped point.
                if (getZoom() > 1f) {
                    zoomMatrix.reset();
                    apply();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector reports distances as the finger's movement since the last event,
                // with the sign reversed, hence the negated translate. apply then pulls the image
                // back if the drag went past its edges.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A constructor call arrives before the detectors exist; nothing to fit then.
        if (scaleDetector != null) {
            zoomMatrix.reset();
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. The gesture detector is skipped mid-pinch so that
        // two fingers do not also pan or tap.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * zoomMatrix only ever gets uniform scales and translations, so its x scale is the zoom level.
     */
    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getZoom();
        // The target zoom is clamped, then turned back into a relative factor. For example, at
        // zoom 3 a factor of 2 asks for 6, which is clamped to 4, so the matrix is scaled by 4/3
        // about the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
        zoomMatrix.postScale(target / zoom, target / zoom, focusX, focusY);
        apply();
    }

    /**
     * Centres the image inside the view at the largest size that shows all of it.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // Without a drawable size or a laid-out view, the base stays identity and the image draws
        // at its own size from the top left until a later fit.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Keeps the zoomed image covering the view where it is larger than it and centred where it is
     * smaller, then shows it.
     */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // First pass: work out where the image lands with the current zoom, to measure how far
            // it has strayed.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // The correction goes into zoomMatrix itself, so later gestures start from the clamped
            // position.
            zoomMatrix.postTranslate(correction(rect.left, rect.right, getWidth()), correction(rect.top, rect.bottom, getHeight()));
        }
        // The product is rebuilt because zoomMatrix may just have changed.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shift one axis needs for an image spanning start to end inside a view of the
     * given size.
     */
    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            // A span no bigger than the view is centred. For example, a span from 0 to 600 in a
            // view 1000 wide moves by (1000 - 600) / 2 - 0 = 200.
            return (size - (end - start)) / 2 - start;
        }
        // A larger span may not leave a gap: a start past 0 is pulled back to 0, and an end short
        // of size is pushed out to it.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
