/*
 * Each draw pass may spawn a circle, storing only its start time. Each circle's radius and colour
 * come from how long it has lived, so the animation needs no other state. While started, or while
 * any circle is still alive, onDraw requests the next frame, which keeps the loop running. stop
 * only ends spawning, and the loop ends by itself once the last circle expires.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ripple of concentric circles spreading from the view centre and fading from the start colour to
 * the end colour while started; used around a speaking mic seat and the float ball delete area.
 */
public class WaveView extends View {
    private static final long DURATION = 1500;//一个圆从出现到消失的时间
    /**
     * With a 1500 ms life and 3 circles, a new circle starts every 500 ms, so up to three are on
     * screen at once.
     */
    private static final int CIRCLE_NUM = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> circles = new ArrayList<>();//每个圆的出现时间
    private int startColor = Color.WHITE;
    private int endColor = Color.WHITE;
    /**
     * True between start and stop; it controls spawning, not drawing.
     */
    private boolean starting;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        setColor(color, color);
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void start() {
        setVisibility(VISIBLE);
        // Repeated calls while already started do nothing more than make the view visible.
        if (!starting) {
            starting = true;
            invalidate();
        }
    }

    /**
     * New circles stop spawning; those on screen still spread out and fade.
     */
    public void stop() {
        starting = false;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding with GONE also stops spawning; INVISIBLE does not.
        if (visibility == GONE) {
            stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        // A circle spawns on the first started frame, then whenever the newest one is at least 500
        // ms old.
        if (starting && (circles.isEmpty() || now - circles.get(circles.size() - 1) >= DURATION / CIRCLE_NUM)) {
            circles.add(now);
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        // Circles grow from half the largest inner radius to the full radius; a 200 by 100 view
        // gives 25 to 50.
        float minRadius = maxRadius / 2;
        // Iterating backwards lets expired circles be removed without skipping the next one. The
        // newest circle is drawn first and the oldest, largest one last.
        for (int i = circles.size() - 1; i >= 0; i--) {
            // fraction runs from 0 at spawn to 1 at expiry; at 750 ms it is 0.5.
            float fraction = (now - circles.get(i)) / (float) DURATION;
            if (fraction >= 1) {
                circles.remove(i);
                continue;
            }
            paint.setColor(blend(fraction));
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * fraction, paint);
        }
        // Frames keep coming while circles remain, even after stop, so the last circles finish
        // spreading.
        if (!circles.isEmpty() || starting) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Colour between start and end at the given fraction, alpha fading to 0 at the end.
     */
    private int blend(float fraction) {
        int a = (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction);
        int r = (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction);
        int g = (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction);
        int b = (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction);
        // Alpha is interpolated, then scaled by 1 - fraction, so it falls to 0 at the end even
        // with opaque colours. For example, opaque white at fraction 0.5 gives 255 * 0.5,
        // truncated to 127.
        return Color.argb((int) (a * (1 - fraction)), r, g, b);
    }
}
