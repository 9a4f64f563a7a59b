/*
 * Shows an age label and a sex icon inside a layout inflated into this LinearLayout. init finds
 * the three child views once. setData then fills in the age from a birth value and picks the icon,
 * background and text size from the sex code and the stored style. setStyle only records the
 * style, so it must be called before setData to change the result.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.utils.DateTimeUtils;

public class SexAgeView extends LinearLayout {
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    /**
     * Chooses the look applied in setData; STYLE_1 by default.
     */
    private int style = STYLE_1;
    private ImageView sexView;
    private TextView ageView;
    private View ll;


    public SexAgeView(Context context) {
        super(context);
        init(context);
    }

    public SexAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SexAgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Passing this as the root attaches the inflated layout as this view's children, so
        // findViewById searches them.
        View v = LayoutInflater.from(context).inflate(R.layout.view_sex_age, this);
        sexView = v.findViewById(R.id.iv_sex);
        ageView = v.findViewById(R.id.tv_age);
        ll = v.findViewById(R.id.sex_age_ll);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setData(long bir, int sex) {
        if (ageView != null) {
            // The age text is whatever DateTimeUtils.getAgeByBirth returns for bir, turned into a
            // String.
            ageView.setText("" + DateTimeUtils.getAgeByBirth(bir));
        }

        if (sexView != null) {
           if (style == STYLE_1) {
               // Text size in sp, the unit TextView.setTextSize uses by default.
               ageView.setTextSize(10);

               // Only 1 selects the boy assets; every other code, including 0, gets the girl ones.
               if (sex == 1) {
                   sexView.setImageResource(R.drawable.icon_boy);
                   ll.setBackgroundResource(R.drawable.shape_sex_age_bg_boy);

               } else {
                   sexView.setImageResource(R.drawable.icon_girl);
                   ll.setBackgroundResource(R.drawable.shape_sex_age_bg_girl);
               }
           } else {
               // Any style other than STYLE_1, not just STYLE_2, takes this branch with one shared
               // background for both sexes.
               ll.setBackgroundResource(R.drawable.shape_1affffff_cor_circle);
               ageView.setTextSize(13);

               if (sex == 1) {
                   sexView.setImageResource(R.drawable.icon_room_member_boy);

               } else {
                   sexView.setImageResource(R.drawable.icon_room_member_girl);
               }
           }
        }
    }
}
