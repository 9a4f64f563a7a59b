/*
 * A horizontal row of star icons whose count is set by setStartLevel.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvolio.R;
import com.lee.module_base.utils.ScreenUtil;

/**
 * @desc star 星星
 **/
public class StarView extends LinearLayout {
    public StarView(Context context) {
        super(context);
        init();
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);


    }

    /**
     * Replaces any existing stars with level new ones, each wrapping its drawable and offset by a
     * 2 dp left margin. Level 3 gives three stars with 6 dp of margin in total, and zero or a
     * negative level leaves the row empty.
     */
    public void setStartLevel(int level) {
        removeAllViews();
        for (int i = 0; i < level; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.icon_star);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ScreenUtil.dp2px(2.0F);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);

        }

    }
}
