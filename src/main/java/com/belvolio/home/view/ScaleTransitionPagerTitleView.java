/*
 * Pager tab title that grows to full size as its page comes in, shrinks to mMinScale as the page
 * leaves, keeps the color fade of its base class, and switches to bold sans-serif while selected.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带有文字变大缩小效果的指示器标题
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale of a title whose page has fully left; 1.0 is the size of the current page's title.
     */
    private float mMinScale = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from mMinScale at enterPercent 0 to 1.0 at 1. With 0.8 and an enterPercent of
        // 0.5, the scale is 0.8 + 0.2 × 0.5 = 0.9.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: 1.0 at leavePercent 0 down to mMinScale at 1. With 0.8 and a
        // leavePercent of 0.25, the scale is 1 − 0.2 × 0.25 = 0.95.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * Takes effect on the next onEnter or onLeave call; the current scale is not changed.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }
}
