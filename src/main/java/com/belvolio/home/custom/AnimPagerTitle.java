/*
 * A pager tab title that keeps the base class's color transition and also grows from a minimum
 * scale to full size as its page scrolls in, shrinking back as it scrolls out; the default
 * typeface is set bold on selection and on deselection alike.
 */
package com.belvolio.home.custom;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AnimPagerTitle extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.66f;

    public AnimPagerTitle(Context context) {
        super(context);
        int padding = UIUtil.dip2px(context, 5);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale runs linearly from mMinScale at enterPercent 0 to 1.0 at 1. With 0.66 and
        // enterPercent 0.5, the scale is 0.66 + 0.34 × 0.5 = 0.83.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);

        // Mirror of onEnter: the scale is 1.0 at leavePercent 0 and falls to mMinScale at 1.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent );
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent );
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }
}
