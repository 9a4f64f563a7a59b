// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge):
// wraps a title view and shows a badge view at the title text's edges given by the X/Y rules
// (its left at CONTENT_RIGHT, its top at CONTENT_TOP; without a rule, at the top right corner).
// With autoCancelBadge the badge goes away once the title is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInner;
    private View mBadge;
    private boolean mAutoCancelBadge = true;
    private BadgeRule mXRule;
    private BadgeRule mYRule;

    public BadgePagerTitleView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setInnerPagerTitleView(IPagerTitleView inner) {
        if (mInner instanceof View) removeView((View) mInner);
        mInner = inner;
        if (inner instanceof View) {
            addView((View) inner, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setBadgeView(View badge) {
        if (mBadge != null) removeView(mBadge);
        mBadge = badge;
        if (badge != null) addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    public void setXBadgeRule(BadgeRule rule) {
        mXRule = rule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule rule) {
        mYRule = rule;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBadge == null || !(mInner instanceof View)) return;
        View inner = (View) mInner;
        // text bounds of the inner title
        float contentRight = inner.getRight() - inner.getPaddingRight();
        float contentTop = inner.getTop() + inner.getPaddingTop();
        // Text bounds are worked out from the TextView's paint here, while the library reads them
        // from an inner title that implements IMeasurablePagerTitleView.
        if (inner instanceof TextView) {
            TextView text = (TextView) inner;
            Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
            contentRight = inner.getLeft() + (inner.getWidth() + text.getPaint().measureText(text.getText().toString())) / 2;
            contentTop = inner.getTop() + (inner.getHeight() - (metrics.descent - metrics.ascent)) / 2;
        }
        int x = mXRule == null ? getWidth() - mBadge.getMeasuredWidth() : (int) anchor(mXRule, contentRight, contentTop);
        int y = mYRule == null ? 0 : (int) anchor(mYRule, contentRight, contentTop);
        mBadge.layout(x, y, x + mBadge.getMeasuredWidth(), y + mBadge.getMeasuredHeight());
    }

    private static float anchor(BadgeRule rule, float contentRight, float contentTop) {
        return (rule.anchor == BadgeAnchor.CONTENT_RIGHT ? contentRight : contentTop) + rule.offset;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInner != null) mInner.onSelected(index, totalCount);
        if (mAutoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInner != null) mInner.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInner != null) mInner.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInner != null) mInner.onEnter(index, totalCount, enterPercent, leftToRight);
    }
}
