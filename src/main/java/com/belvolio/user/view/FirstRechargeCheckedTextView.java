/*
 * Text view with a checked flag that switches between two background and text-color styles; every
 * constructor starts it unchecked.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvolio.R;

public class FirstRechargeCheckedTextView extends AppCompatTextView {

    /**
     * Holds the last value passed to setChecked.
     */
    private boolean isChecked;
    public FirstRechargeCheckedTextView(Context context) {
        super(context);
        init();
    }

    public FirstRechargeCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FirstRechargeCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setChecked(false);
    }

    /**
     * Checked uses shape_27c2bf_cor_4 with white text. Unchecked uses bg_04001b_4_05 with the
     * c_04ffffff color resource. Each call reapplies both the background and the text color.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (checked){
            setBackgroundResource(R.drawable.shape_27c2bf_cor_4);
            setTextColor(Color.WHITE);
        }else {
            setBackgroundResource(R.drawable.bg_04001b_4_05);
            setTextColor(getResources().getColor(R.color.c_04ffffff));
        }
    }
}
