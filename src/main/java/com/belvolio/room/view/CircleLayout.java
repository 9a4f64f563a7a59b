/*
 * Places its children evenly around a circle centred in the padded area and turns each one to
 * match its position. onMeasure takes the full size offered by the parent and measures the
 * children with the same specs. onLayout then splits 360 degrees by the child count and offsets
 * each child from the centre using the sine and cosine of its angle plus the configured offset.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvolio.R;

public class CircleLayout extends ViewGroup {


    /**
     * Distance in pixels from the centre of the padded area to the centre of each child; it is 20
     * when the attribute is absent.
     */
    private float radius;

    // 布局角度偏移值
    private int offset;
    private int mDegreeDelta;

    /**
     * Reads no styled attributes, so radius and offset keep their zero values here.
     */
    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleLayout);
        radius = a.getDimension(R.styleable.CircleLayout_circleLayoutRadius, 20);
        offset = a.getInteger(R.styleable.CircleLayout_circleLayoutOffset, 0);
        a.recycle();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // A single child is spaced as if there were two, which gives a 180-degree step.
        if (count == 1){
            count=2;
        }

        // Integer step in degrees: 5 children give 72 and 7 give 51.
        mDegreeDelta = 360 / count;


        int vLeft = getPaddingLeft();
        int vRight = r - l - getPaddingRight();
        int vTop = getPaddingTop();
        int vBottom = b - t - getPaddingBottom();

        if (count < 1) return;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) return;
            if (view.getVisibility() != GONE) {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                if (count == 1) {
                    int childL = vLeft + (vRight - vLeft - width) / 2;
                    int childT = vTop + (vBottom - vTop - height) / 2;
                    view.setRotation(360 - mDegreeDelta * i);
                    view.layout(childL, childT, childL + width, childT + height);
                } else {
                    view.setRotation(360 - mDegreeDelta * i);
                    // Subtracting the sine moves children left and subtracting the cosine moves
                    // them up. With offset 0 and four children, child 0 sits above the centre,
                    // child 1 to its left, child 2 below and child 3 to the right. The rotation
                    // above turns child 1 to 270 degrees.
                    int childL = (int) (vLeft + (vRight - vLeft - width) / 2 - radius * Math.sin((i * mDegreeDelta + offset) * Math.PI / 180));
                    int childT = (int) (vTop + (vBottom - vTop - height) / 2 - radius * Math.cos((i * mDegreeDelta + offset) * Math.PI / 180));
                    view.layout(childL, childT, childL + width, childT + height);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken from the specs whatever their mode, so wrap_content gets the full size
        // the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
