/*
 * A popup that ignores touch and focus and holds one TextView; the defaults and animation values
 * it uses (TEXT, DISTANCE, DURATION and the alpha and Y values) come from IGoodView. show measures
 * the text, sizes the popup to the text plus the rise distance, places it centered above the
 * anchor and runs a rise-and-fade on the text, dismissing the popup when it ends. setTextInfo
 * changes what the next show displays, and reset restores the IGoodView defaults.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text (such as "+1") that rises from above a view and fades out.
 */
public class GoodView extends PopupWindow implements IGoodView {
    private final TextView textView;
    private final int distance;

    public GoodView(Context context) {
        super(context);
        // DISTANCE is in dp, converted once to pixels.
        distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DISTANCE, context.getResources().getDisplayMetrics());
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setContentView(textView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
        reset();
    }

    public void reset() {
        setTextInfo(TEXT, TEXT_COLOR, TEXT_SIZE);
    }

    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void show(View anchor) {
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight() + distance;
        setWidth(width);
        setHeight(height);
        // A popup still showing from an earlier show is closed first, so a quick repeat restarts
        // the animation.
        if (isShowing()) dismiss();
        // showAsDropDown places the popup below the anchor, so minus the anchor height minus the
        // popup height puts its bottom at the anchor's top: -100 for a 40 px anchor and a 60 px
        // popup.
        showAsDropDown(anchor, (anchor.getWidth() - width) / 2, -anchor.getHeight() - height);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -distance));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the dismiss runs after the animation callback returns, not inside it.
                textView.post(GoodView.this::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(set);
    }
}
