/*
 * Holds the tag styling set through its setters and applies it when setViews creates the
 * TextViews, so the text setters must run before setViews; spacing is read at measure and layout
 * time. onMeasure and onLayout walk the children in the same order with the same wrapping rule.
 * One works from zero inside the paddings and the other from the padding edge, so the rows placed
 * match the size measured.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lee.module_base.utils.ScreenUtil;

import java.util.List;

/**
 * Lays out one text tag per string in rows that wrap at the right edge; a tap on a tag reports its
 * text. Text size, colour, background and paddings apply to the tags; spacings and paddings are
 * in dp.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Passed to TextView.setTextSize, so it is in sp.
     */
    private float textSize = 14;
    private int textColor;
    private int tagBackground;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int textPaddingV;
    private int textPaddingH;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * The background of each tag, not of the layout.
     */
    @Override
    public void setBackgroundResource(int resId) {
        tagBackground = resId;
    }

    public void setHorizontalSpacing(int dp) {
        horizontalSpacing = ScreenUtil.dp2px(dp);
    }

    public void setVerticalSpacing(int dp) {
        verticalSpacing = ScreenUtil.dp2px(dp);
    }

    public void setTextPaddingV(int dp) {
        textPaddingV = ScreenUtil.dp2px(dp);
    }

    public void setTextPaddingH(int dp) {
        textPaddingH = ScreenUtil.dp2px(dp);
    }

    public void setViews(List<String> texts, OnItemClickListener listener) {
        removeAllViews();
        for (String text : texts) {
            // Empty strings make no tag.
            if (text.isEmpty()) continue;
            TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setTextSize(textSize);
            // Zero means unset: the TextView keeps its default colour, or its own background.
            if (textColor != 0) tag.setTextColor(textColor);
            if (tagBackground != 0) tag.setBackgroundResource(tagBackground);
            tag.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            tag.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(text);
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width a row never wraps; otherwise a row may use the width inside
        // the paddings.
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : width - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // AT_MOST caps a tag at the row width, so a tag longer than a row is limited to it.
            child.measure(MeasureSpec.makeMeasureSpec(max == Integer.MAX_VALUE ? 0 : max, max == Integer.MAX_VALUE
                    ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 check keeps at least one tag on each row, however wide.
            if (x > 0 && x + child.getMeasuredWidth() > max) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + horizontalSpacing;
            // x carries the spacing after the last tag, which is taken off here. Example: with a
            // row width of 200, spacing of 10 and tags 80 wide, x goes to 90, then 180. The third
            // tag would reach 260 and wraps, and widest is 170.
            widest = Math.max(widest, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge for tags in the layout's own coordinates. Because x starts at the left
        // padding, this wraps exactly where onMeasure did.
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > max) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String data);
    }
}
