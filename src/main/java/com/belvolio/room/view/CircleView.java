/*
 * Draws a filled disc split into equal pie slices, one per count, each coloured from a fixed
 * ten-entry palette by its index. onSizeChanged records the view size, and setCount stores the
 * slice count and schedules a redraw. onDraw centres the canvas and draws the slices clockwise
 * from the top.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private Paint paint;
    private int[] mColors = new int[]{Color.parseColor("#7022E8")
            , Color.parseColor("#FFB02E")
            , Color.parseColor("#46CBFF")
            , Color.parseColor("#08D587")
            , Color.parseColor("#9F13FE")
            , Color.parseColor("#FF48FC")
            , Color.parseColor("#F8E71C")
            , Color.parseColor("#FF5979")
            , Color.parseColor("#4766FD")
            , Color.parseColor("#EFE9FF")};
    /**
     * Last size reported by onSizeChanged; onDraw relies on it for the centre and the radius.
     */
    private int w;
    private int h;
    private int count = 0;
    private RectF rectF;

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30);
        rectF = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
    }

    /**
     * postInvalidate lets this be called off the UI thread; the redraw happens on a later frame.
     */
    public void setCount(int count) {
        this.count = count;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(w / 2f, h / 2f);    //把当前画布的原点移到(w / 2.0f, h / 2.0f)

        int radius = Math.min(w, h) / 2;
        rectF.set(-radius, -radius, radius, radius);

        // A zero or negative count draws one full disc in the first palette colour.
        if (count <= 0) {
            paint.setColor(mColors[0]);
            canvas.drawArc(rectF, 0, 360, true, paint);
            return;
        }

        // Integer division: 3 slices get 120 degrees each, while 7 get 51, which covers 357
        // degrees and leaves the last 3 undrawn.
        int sweepAngle = 360 / count;
        // -90 degrees is the top of the circle, since drawArc measures clockwise from the positive
        // x axis.
        float startAngle = -90;
        for (int i = 0; i < count; i++) {
            paint.setColor(mColors[i]);
            canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
            startAngle += sweepAngle;
        }
    }
}
