/*
 * Draws a horizontal progress track with a ring-shaped head and a percentage bubble above the
 * head, and animates the head to a target fraction. init reads the attributes once and fixes the
 * colors, sizes, bubble bitmap and the bar's center line startY. onMeasure sizes the height from
 * the same values. start() runs a ValueAnimator up to currentP/maxP, stores each frame in progress
 * and invalidates. onDraw then paints that fraction either left-to-right or right-to-left,
 * following the resource configuration's layout direction. setMaxProgress, setProgress and
 * setDuration only store values, so they must be called before start() to take effect.
 */
package com.belvolio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvolio.R;

import java.text.DecimalFormat;

public class RingHeadProgressBar extends View {

    private int colorBg ;
    private int colorProgress;
    /**
     * Y of the track's center line, set only in init from padding and attribute sizes, so later
     * padding changes do not move it.
     */
    private int startY;
    private  int maxP;
    private  int currentP;
    /**
     * Animation length in milliseconds handed to ValueAnimator.setDuration; 1000 unless
     * setDuration is called.
     */
    private  int time ;
    /**
     * Fraction of the track covered, written only by the animator in start(); the draw paths treat
     * 0 as one end and 1 as the other.
     */
    private  float progress=0f;
    /**
     * Diameter of the head circle; also the inset of the track from each side edge and the height
     * reserved for the bar.
     */
    private  float ringWidth;
    /**
     * Stroke width of the track lines and thickness of the head's ring, since the inner disc's
     * radius is ringWidth/2 minus this.
     */
    private  float progreeWidth;
    private Paint                 paint;
    private PorterDuffXfermode porterDuffXfermode;
    private RectF  rectF = new RectF();
    /**
     * Reused bounds of the percentage text, filled by getTextBounds on each draw.
     */
    private Rect  rectFText = new Rect();
    private ValueAnimator valueAnimator;
    private float textSize;
    private int textColor;
    private Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only shifts the bubble left by half its value; the bubble's width comes from the text bounds
     * plus padding.
     */
    private float textBgWidth;
    private int textBgRes;
    private Bitmap bgText;
    private float textBgHeight;
    private float textPaddingTop;
    private float textPaddingLeft;
    private DecimalFormat decimalFormat;

    public RingHeadProgressBar(Context context) {
        this(context, null);
    }

    public RingHeadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingHeadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        time = 1000;
        decimalFormat =  new DecimalFormat(".00");
        init(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width the parent allowed and forces the height to padding, bubble, a 10px gap
        // and one ring diameter; e.g. no padding, bubble 30 and ring 20 give 60.
        setMeasuredDimension(getMeasuredWidth(), (int) (getPaddingTop() + textBgHeight + 10 + ringWidth + getPaddingBottom())) ;
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Each getter falls back to its default when the attribute is absent: white track, red
            // progress, white text, zero sizes and counts.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RingHeadProgressBar);
            if (typedArray != null) {
                colorBg = typedArray.getColor(R.styleable.RingHeadProgressBar_ringBgColor, Color.WHITE) ;
                colorProgress = typedArray.getColor(R.styleable.RingHeadProgressBar_ringProgressColor, Color.RED) ;
                maxP = typedArray.getInt(R.styleable.RingHeadProgressBar_ringMax, 0) ;
                currentP = typedArray.getInt(R.styleable.RingHeadProgressBar_ringCurrent, 0) ;
                ringWidth = typedArray.getDimension(R.styleable.RingHeadProgressBar_ringWidth, 0) ;
                progreeWidth = typedArray.getDimension(R.styleable.RingHeadProgressBar_ringProgressWidth, 0) ;
                textSize = typedArray.getDimension(R.styleable.RingHeadProgressBar_ringTextSize, 0) ;
                textColor = typedArray.getColor(R.styleable.RingHeadProgressBar_ringTextColor, Color.WHITE);
                textBgWidth = typedArray.getDimension(R.styleable.RingHeadProgressBar_ringTextBgWidth, 0) ;
                textBgHeight = typedArray.getDimension(R.styleable.RingHeadProgressBar_ringTextBgHeight, 0) ;
                textPaddingTop = typedArray.getDimension(R.styleable.RingHeadProgressBar_ringTextPaddingTop, 0) ;
                textPaddingLeft = typedArray.getDimension(R.styleable.RingHeadProgressBar_ringTextPaddingLeft, 0) ;
                textBgRes = typedArray.getResourceId(R.styleable.RingHeadProgressBar_ringTextBg, 0) ;
                typedArray.recycle();
            }
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG) ;
        // SRC_ATOP paints the inner disc only where the canvas already has color, here over the
        // head circle just drawn.
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP) ;
        // With no textBgRes attribute the id is 0, so bgText may be null and both draw paths then
        // skip the bubble bitmap.
        bgText = BitmapFactory.decodeResource(getResources(), textBgRes) ;

        // vertical center of the bar, below the text bubble
        startY = (int) (getPaddingTop() + textBgHeight + 10 + ringWidth / 2) ;

        paintText.setColor(textColor);
        paintText.setTextSize(textSize);
        // Center alignment makes the x passed to drawText the middle of the string, and the draw
        // paths set it to the bubble's center.
        paintText.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The direction comes from the resource configuration, not from this view's own layout
        // direction.
        if (isRtl()) {
            drawRTL(canvas) ;
        } else {
            drawLTR(canvas) ;
        }
    }

    private void drawRTL(Canvas canvas) {
        // Usable track length between the two insets; e.g. width 400 and ringWidth 20 give 360.
        float progress_length = getWidth() - ringWidth - ringWidth ;
        // Clears the SRC_ATOP left from the previous frame so the track draws normally.
        paint.setXfermode(null);
        paint.setStrokeWidth(progreeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(colorBg);
        paint.setStyle(Paint.Style.FILL);

        // Background track, plus a small dot at the left end, where an RTL bar finishes.
        canvas.drawLine(ringWidth, startY, getWidth() - ringWidth, startY, paint);
        canvas.drawCircle(ringWidth, startY, ringWidth/2 - progreeWidth, paint);

        // The head runs from the right end at progress 0 to the left end at 1; with length 360,
        // inset 20 and progress 0.25, x = 20 + 270 = 290.
        float x = ringWidth + progress_length * (1- this.progress);

        paint.setColor(colorProgress);
        // Progress segment from the right inset to the head.
        canvas.drawLine(ringWidth + progress_length, startY, x, startY, paint);

        paint.setColor(colorProgress);
        canvas.drawCircle( x, startY, ringWidth/2, paint);

        paint.setXfermode(porterDuffXfermode);
        paint.setColor(colorBg);
        // Inner disc in the track color, leaving a ring progreeWidth thick around it.
        canvas.drawCircle(x, startY, ringWidth/2 - progreeWidth, paint);

        // Reset before the bitmap draw, which reuses this paint and would otherwise be composited
        // with SRC_ATOP.
        paint.setXfermode(null);

        // Floors the fraction at 0.01 and truncates to whole percent; 0.257 gives 25.
        int i = (int) (Math.max(progress, 0.01f) * 100);
        String s = i+"%";
        paintText.getTextBounds(s, 0, s.length(), rectFText);

        // The bubble starts half of textBgWidth left of the head and is as wide as the text plus
        // both side paddings; e.g. x 290, textBgWidth 60, text 30 and padding 8 give left 260,
        // right 306.
        rectF.left = x - textBgWidth/2;
        rectF.right = rectF.left + rectFText.width() + 2* textPaddingLeft ;
        rectF.top = getPaddingTop();
        rectF.bottom = rectF.top + textBgHeight;

        if (bgText != null) {
            // A null source rect stretches the whole bitmap to fill rectF.
            canvas.drawBitmap(bgText, null, rectF, paint);
        }
        // The baseline sits at the bubble's vertical middle, pushed down by textPaddingTop.
        canvas.drawText(s, rectF.left + rectF.width()/2, rectF.top + rectF.height()/2 + textPaddingTop, paintText);
    }

    private void drawLTR(Canvas canvas) {
        float progress_length = getWidth() - ringWidth - ringWidth ;
        paint.setXfermode(null);
        paint.setStrokeWidth(progreeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(colorBg);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(ringWidth, startY, getWidth() - ringWidth, startY, paint);
        // Small dot at the right end, where an LTR bar finishes.
        canvas.drawCircle(getWidth() - ringWidth, startY, ringWidth/2 - progreeWidth, paint);

        paint.setColor(colorProgress);
        // Progress grows from the left inset to x = ringWidth + progress * length, the same x used
        // for the head and the bubble below.
        canvas.drawLine(ringWidth, startY, ringWidth + this.progress * progress_length, startY, paint);

        paint.setColor(colorProgress);
        canvas.drawCircle(ringWidth + this.progress * progress_length, startY, ringWidth/2, paint);

        paint.setXfermode(porterDuffXfermode);
        paint.setColor(colorBg);
        canvas.drawCircle(ringWidth + this.progress*progress_length, startY, ringWidth/2 - progreeWidth, paint);

        // Same reset as in the RTL path, so the bubble bitmap is not drawn with SRC_ATOP.
        paint.setXfermode(null);

        int i = (int) (Math.max(progress, 0.01f) * 100);
        String s = i+"%";
        paintText.getTextBounds(s, 0, s.length(), rectFText);

        rectF.left = ringWidth + this.progress*progress_length  - textBgWidth/2;
        rectF.right = rectF.left + rectFText.width() + 2* textPaddingLeft ;
        rectF.top = getPaddingTop();
        rectF.bottom = rectF.top + textBgHeight;

        if (bgText != null) {
            canvas.drawBitmap(bgText, null, rectF, paint);
        }
        canvas.drawText(s, rectF.left + rectF.width()/2, rectF.top + rectF.height()/2 + textPaddingTop, paintText);
    }

    private boolean isRtl() {
        Configuration configuration = getContext().getResources().getConfiguration() ;
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Only stores the value; nothing changes on screen until start() is called again.
     */
    public void setMaxProgress(int progress) {
        this.maxP = progress ;
    }

    /**
     * Only stored; the next start() divides it by maxP to get the target fraction.
     */
    public void setProgress(int progress) {
        this.currentP = progress ;
    }

    public void setDuration(int duration) {
        this.time = duration ;
    }

    public void start() {
        if (valueAnimator != null) {
            // Stops the previous animation so two animators never write progress at once.
            valueAnimator.cancel();
        }
        // With a single value the animator runs from 0 to currentP/maxP; e.g. current 30 and max
        // 120 end at 0.25.
        valueAnimator = ValueAnimator.ofFloat(currentP*1.0f / maxP);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Each frame requests a redraw, and onDraw reads the new progress.
                invalidate();
            }
        });
        valueAnimator.setDuration(time);
        valueAnimator.start();
    }
}
