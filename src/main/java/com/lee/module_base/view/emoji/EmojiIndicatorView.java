/*
 * Draws one small oval dot per page in a centred horizontal row. init builds the dots, and select
 * recolours and rescales them so that exactly one stands out. playBy is the entry point used by a
 * pager listener, and subclasses call select directly.
 */
package com.lee.module_base.view.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lee.module_base.utils.ScreenUtil;

/**
 * Row of page dots under a paged grid; the dot of the current page is highlighted and enlarged.
 */
public class EmojiIndicatorView extends LinearLayout {
    private static final int COLOR_NORMAL = Color.parseColor("#80999999");
    private static final int COLOR_SELECTED = Color.parseColor("#20CCFF");
    private int selected;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * One dot per page, the first one selected.
     */
    public void init(int count) {
        removeAllViews();
        // Dots are 6 dp wide, each with 3 dp of margin on both sides, so neighbours sit 6 dp
        // apart.
        int size = ScreenUtil.dp2px(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackground(drawable);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            addView(dot, params);
        }
        // Resetting to -1 keeps select(0) from returning early when the view is re-initialised
        // while page 0 was already selected.
        selected = -1;
        select(0);
    }

    /**
     * Moves the highlight from page startPosition to page nextPosition.
     */
    public void playBy(int startPosition, int nextPosition) {
        // Only nextPosition is used; the move is a plain select of the new page.
        select(nextPosition);
    }

    /**
     * Early return skips repeat calls; otherwise every dot is recoloured and animated over 200 ms,
     * the chosen one to 1.4 times its size and the others back to 1. The cast holds because init
     * gave every dot a GradientDrawable background.
     */
    protected void select(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // This local shadows the field for the rest of the loop.
            boolean selected = i == position;
            ((GradientDrawable) dot.getBackground()).setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            dot.animate().scaleX(selected ? 1.4f : 1f).scaleY(selected ? 1.4f : 1f).setDuration(200).start();
        }
    }
}
