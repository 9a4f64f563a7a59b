/*
 * Draws a ripple of expanding, fading circles. start() seeds one circle and schedules a handler
 * tick. Each tick grows the lead circle by elapsed time times mSpeed, keeps every later circle a
 * fixed step behind it, interpolates colour and alpha from each circle's progress, adds circles up
 * to mCircleNum while running, drops any past mEndRadius and invalidates. onDraw draws the circles
 * and schedules the next tick while any remain, so the loop ends once stop() has been called and
 * the last circle has grown out.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.belvolio.R;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {

    private float mStartRadius;//起始半径
    private float mEndRadius; //结束半径
    private int mStartColor = Color.WHITE; //初始颜色
    private int mEndColor = Color.WHITE; //结束颜色
    private float mStartAlpha = 0.4f;//初始alpha
    private float mEndAlpha = 0.0f; //结束alpha
    private int mCircleNum;//圆个数
    private float mSpeed;//在动画过程中每毫秒变化的值
    private Paint mPaint;
    private List<Circle> mCircles;
    private long mStartTime;
    private boolean starting = false;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        mStartRadius = typedAttrs.getDimensionPixelSize(R.styleable.WaveView_waveStartRadius,ScreenUtil.dp2px(24));
        mEndRadius = typedAttrs.getDimensionPixelSize(R.styleable.WaveView_waveEndRadius,ScreenUtil.dp2px(40));
        mStartColor = typedAttrs.getColor(R.styleable.WaveView_waveStartColor, context.getResources().getColor(R.color.c_3cb2ff));
        mEndColor = typedAttrs.getColor(R.styleable.WaveView_waveEndColor,context.getResources().getColor(R.color.c_3cb2ff));
        mStartAlpha = typedAttrs.getFloat(R.styleable.WaveView_waveStartAlpha,1.0f);
        mEndAlpha = typedAttrs.getFloat(R.styleable.WaveView_waveEndAlpha,0.0f);
        mCircleNum  = typedAttrs.getInt(R.styleable.WaveView_waveCircleNum,2);
        int duration = typedAttrs.getInt(R.styleable.WaveView_waveDuration,1000);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // Radius growth in pixels per millisecond: going from 24 px to 40 px over 1000 ms gives
        // 0.016 px/ms.
        mSpeed = (mEndRadius -mStartRadius) / duration;
        mCircles = new ArrayList<>();

    }

    public void setColor(int color) {
        mStartColor = color;
        mEndColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getVisibility() == VISIBLE) {
            for (Circle circle : mCircles) {
                // Circles still at the start radius, such as a newly added one or a trailing one
                // clamped there, are not drawn.
                if(circle.radius != mStartRadius) {
                    mPaint.setColor(circle.color);
                    // setAlpha must follow setColor, because setColor replaces the paint's alpha
                    // with the colour's own, and getColor builds fully opaque colours.
                    mPaint.setAlpha(circle.alpha);
                    // Every circle is centred at (mEndRadius, mEndRadius), so the largest one
                    // touches the view's left and top edges.
                    canvas.drawCircle(mEndRadius, mEndRadius, circle.radius, mPaint);
                }
            }
        }
        if (mCircles.size() > 0){
            // mStartTime is reset so that the next tick adds only the growth for the time elapsed
            // since this frame.
            mStartTime = System.currentTimeMillis();
            mHandler.sendEmptyMessageDelayed(1,50);
        }

    }


    public void start() {
        setVisibility(VISIBLE);
        if (!starting) {
            // A circle is seeded only when none are left; if circles from an earlier run are still
            // growing, setting the flag just lets new ones be added again.
            if(mCircles.size() == 0) {
                Circle circle = new Circle();
                circle.radius = mStartRadius;
                circle.color = mStartColor;
                circle.alpha = (int) (mStartAlpha * 255);
                mCircles.add(circle);

                mStartTime = System.currentTimeMillis();
                mHandler.sendEmptyMessageDelayed(1, 50);
            }
            starting = true;
        }
    }

    public void stop() {
        starting = false;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding with GONE also stops new circles from being added.
        if (visibility == GONE) {
            stop();
        }
    }

    private int getColor(float fraction) {
        // Each channel is interpolated linearly: red going from 0 to 200 at fraction 0.5 gives
        // 100.
        int redCurrent = Color.red(mStartColor) + (int) ((Color.red(mEndColor) - Color.red(mStartColor)) * fraction);
        int greenCurrent = Color.green(mStartColor) + (int) ((Color.green(mEndColor) - Color.green(mStartColor)) * fraction);
        int blueCurrent = Color.blue(mStartColor) + (int) ((Color.blue(mEndColor) - Color.blue(mStartColor)) * fraction);

        return Color.rgb(redCurrent, greenCurrent, blueCurrent);
    }

    private int getAlpha(float fraction){
        // Fading from 1.0 to 0.0 at fraction 0.5 gives (int) 127.5 = 127.
        return (int) ((mStartAlpha + (mEndAlpha - mStartAlpha) * fraction) * 255);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mCircles.size() <= 0) return;
            // Time since the last onDraw or start() call, which set mStartTime.
            long duration = System.currentTimeMillis() - mStartTime;
            List<Circle> wasted = new ArrayList<>();
            int i = 0;
            for (Circle circle : mCircles) {
                if (i == 0) {
                    circle.radius += duration * mSpeed;
                } else {
                    Circle circleBefore = mCircles.get(i - 1);
                    // Each trailing circle stays (mEndRadius - mStartRadius) / mCircleNum behind
                    // the circle before it, which has already been updated in this tick, and never
                    // falls below mStartRadius. With radii 24 and 40 and two circles the step is
                    // 8, so a lead circle at 34 puts the next one at 26.
                    circle.radius = Math.max(mStartRadius,circleBefore.radius - (mEndRadius - mStartRadius) / mCircleNum);
                }
                // The fraction is capped at 1, so a circle that has just passed mEndRadius is
                // drawn with the end colour and end alpha.
                float fraction = Math.min(1, (circle.radius - mStartRadius) / (mEndRadius - mStartRadius));
                circle.alpha = getAlpha(fraction);
                circle.color = getColor(fraction);
                if (circle.radius > mEndRadius) {
                    wasted.add(circle);
                }
                i ++;
            }
            // A new circle is added only while running and while fewer than mCircleNum exist, once
            // the newest circle's radius reaches (mEndRadius - mStartRadius) / mCircleNum.
            if ((starting && mCircles.size() < (mCircleNum)) && mCircles.get(mCircles.size() - 1).radius >= (mEndRadius - mStartRadius) / mCircleNum) {
               Circle next =  new Circle();
               next.radius = mStartRadius;
               next.color = mStartColor;
               next.alpha = (int) (mStartAlpha * 255);
               mCircles.add(next);
            }
            // Finished circles are removed after the loop, because removing them inside the
            // for-each loop would throw ConcurrentModificationException.
            mCircles.removeAll(wasted);
            invalidate();
        }
    };


    static class Circle {
        float radius = 0;
        int alpha = 255;
        int color = 0x00FFFFFF;
    }
}
