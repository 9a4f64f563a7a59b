// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators):
// a rounded line under the current title that slides to the next one as the pager scrolls.
// MODE_MATCH_EDGE spans the whole title, MODE_WRAP_CONTENT its text, MODE_EXACTLY is lineWidth wide.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final ArgbEvaluator mArgb = new ArgbEvaluator();

    private ViewGroup mTitles;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    @Override
    public void onPageScrolled(ViewGroup titleContainer, int position, float positionOffset) {
        mTitles = titleContainer;
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null || mTitles.getChildCount() == 0) return;
        int last = mTitles.getChildCount() - 1;
        float[] from = span(mTitles.getChildAt(Math.min(mPosition, last)));
        float[] to = span(mTitles.getChildAt(Math.min(mPosition + 1, last)));
        float left = from[0] + (to[0] - from[0]) * mStartInterpolator.getInterpolation(mOffset);
        float right = from[1] + (to[1] - from[1]) * mEndInterpolator.getInterpolation(mOffset);
        if (mColors != null && !mColors.isEmpty()) {
            int n = mColors.size();
            mPaint.setColor((Integer) mArgb.evaluate(mOffset, mColors.get(mPosition % n), mColors.get((mPosition + 1) % n)));
        }
        mRect.set(left, getHeight() - mYOffset - mLineHeight, right, getHeight() - mYOffset);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /** Left and right of the line under one title. */
    private float[] span(View title) {
        if (mMode == MODE_EXACTLY) {
            float center = (title.getLeft() + title.getRight()) / 2f;
            return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
        }
        // The library asks the title for its content bounds; here they come from measuring a
        // TextView's text, its first child's, or else the padding.
        if (mMode == MODE_WRAP_CONTENT) return contentSpan(title);
        // The library's xOffset, which moves both ends inward in this mode and in wrap-content,
        // has no counterpart here.
        return new float[]{title.getLeft(), title.getRight()};
    }

    /** Left and right of the text of a title (or of the title inside it), in its parent. */
    private static float[] contentSpan(View title) {
        if (title instanceof TextView) {
            TextView text = (TextView) title;
            float width = text.getPaint().measureText(text.getText().toString());
            float center = (title.getLeft() + title.getRight()) / 2f;
            return new float[]{center - width / 2, center + width / 2};
        }
        if (title instanceof ViewGroup && ((ViewGroup) title).getChildCount() > 0) {
            float[] inner = contentSpan(((ViewGroup) title).getChildAt(0));
            return new float[]{inner[0] + title.getLeft(), inner[1] + title.getLeft()};
        }
        return new float[]{title.getLeft() + title.getPaddingLeft(), title.getRight() - title.getPaddingRight()};
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }
}
