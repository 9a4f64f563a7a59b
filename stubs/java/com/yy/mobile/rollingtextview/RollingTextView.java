// Stand-in for RollingTextView (com.yy.mobile.rollingtextview): a one-line text whose characters,
// aligned from the right, roll from the old text to the new one (the way its CharOrderStrategy
// says) when the text is set with animation. Reads android:text, textSize, textColor, textStyle,
// gravity and duration from the layout through the library's R.styleable.RollingTextView.
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;

public class RollingTextView extends View {

    private static final char NONE = 0; // a column that the shorter text does not have

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence mOldText = "";
    private CharSequence mText = "";
    private float mProgress = 1f;
    private long mAnimationDuration;
    private int mGravity;
    private CharOrderStrategy mCharStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN);
    private final List<CharSequence> mCharOrders = new ArrayList<>();
    private final List<Animator.AnimatorListener> mListeners = new ArrayList<>();
    private ValueAnimator mAnimator;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView, defStyleAttr, 0);
        mPaint.setTextSize(a.getDimension(R.styleable.RollingTextView_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        mPaint.setColor(a.getColor(R.styleable.RollingTextView_android_textColor, Color.BLACK));
        int style = a.getInt(R.styleable.RollingTextView_android_textStyle, Typeface.NORMAL);
        if (style != Typeface.NORMAL) mPaint.setTypeface(Typeface.defaultFromStyle(style));
        mGravity = a.getInt(R.styleable.RollingTextView_android_gravity, Gravity.START);
        mAnimationDuration = a.getInt(R.styleable.RollingTextView_duration, 750);
        CharSequence text = a.getText(R.styleable.RollingTextView_android_text);
        a.recycle();
        if (text != null) setText(text, false);
    }

    /** Sets the text with the roll. */
    public void setText(CharSequence text) {
        setText(text, true);
    }

    /** A running roll ends first (its listeners are told); without animate the text shows at once. */
    public void setText(CharSequence text, boolean animate) {
        if (mAnimator != null) {
            ValueAnimator running = mAnimator;
            mAnimator = null;
            running.cancel();
        }
        mOldText = mText;
        mText = text == null ? "" : text;
        requestLayout();
        if (!animate) {
            mProgress = 1f;
            invalidate();
            return;
        }
        mProgress = 0f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(mAnimationDuration);
        animator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        for (Animator.AnimatorListener listener : mListeners) animator.addListener(listener);
        mAnimator = animator;
        animator.start();
    }

    public CharSequence getText() {
        return mText;
    }

    public float getTextSize() {
        return mPaint.getTextSize();
    }

    public void setTextSize(int unit, float size) {
        mPaint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public Typeface getTypeface() {
        return mPaint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public long getAnimationDuration() {
        return mAnimationDuration;
    }

    public void setAnimationDuration(long animationDuration) {
        mAnimationDuration = animationDuration;
    }

    public CharOrderStrategy getCharStrategy() {
        return mCharStrategy;
    }

    public void setCharStrategy(CharOrderStrategy charStrategy) {
        mCharStrategy = charStrategy;
    }

    /** Characters that roll through each other in this order, e.g. "0123456789". */
    public void addCharOrder(CharSequence orderList) {
        mCharOrders.add(orderList);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        mListeners.add(listener);
    }

    private static char charFromRight(CharSequence text, int column) {
        return column < text.length() ? text.charAt(text.length() - 1 - column) : NONE;
    }

    private float charWidth(char c) {
        return c == NONE ? 0 : mPaint.measureText(String.valueOf(c));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = Math.max(mPaint.measureText(mOldText.toString()), mPaint.measureText(mText.toString()));
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int w = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = Math.max(mOldText.length(), mText.length());
        float[] widths = new float[columns];
        float total = 0;
        for (int i = 0; i < columns; i++) {
            float from = charWidth(charFromRight(mOldText, i)), to = charWidth(charFromRight(mText, i));
            widths[i] = from + (to - from) * mProgress;
            total += widths[i];
        }
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float right = horizontal == Gravity.RIGHT ? getWidth() - getPaddingRight()
                : horizontal == Gravity.CENTER_HORIZONTAL ? getPaddingLeft() + (innerWidth + total) / 2
                : getPaddingLeft() + total;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - lineHeight) / 2 - metrics.ascent;
        float sign = mCharStrategy.getDirection() == Direction.SCROLL_UP ? -1 : 1;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (int i = 0; i < columns; i++) {
            float x = right - widths[i];
            right = x;
            List<Character> path = mCharStrategy.path(charFromRight(mOldText, i), charFromRight(mText, i), mCharOrders);
            float position = mProgress * (path.size() - 1);
            int index = Math.min((int) position, path.size() - 1);
            float fraction = position - index;
            drawChar(canvas, path.get(index), x, baseline + sign * fraction * lineHeight);
            if (index + 1 < path.size()) {
                drawChar(canvas, path.get(index + 1), x, baseline + sign * (fraction - 1) * lineHeight);
            }
        }
        canvas.restore();
    }

    private void drawChar(Canvas canvas, char c, float x, float y) {
        if (c != NONE) canvas.drawText(String.valueOf(c), x, y, mPaint);
    }
}
