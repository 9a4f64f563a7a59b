/*
 * Text label that toggles between two looks: a positive background with white manager text for
 * true, and a negative background with black remove-manager text for false. Each toggle is
 * reported to an optional listener.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvolio.R;
import com.lee.module_base.utils.AppUtils;

public class ManageTextView extends AppCompatTextView implements View.OnClickListener {

    private Drawable resStatePositive;
    private Drawable resStateNegative;
    /**
     * true:管理员  false:普通
     */
    private boolean state = true;


    public ManageTextView(Context context) {
        super(context);
        init();
    }

    public ManageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ManageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from each constructor and loads both backgrounds first, because setState reads them,
     * then applies the default true state.
     */
    private void init() {
        resStatePositive = getResources().getDrawable(R.drawable.shape_27c2bf_cor_8_no_border);
        resStateNegative = getResources().getDrawable(R.drawable.shape_ffffff_cor_8);
        setState(state);
    }

    /**
     * Applies the look for the given state; calling it does not notify the listener, which only
     * onClick does.
     */
    public void setState(boolean state) {
        this.state = state;
        if (state) {
            setBackgroundDrawable(resStatePositive);
            setText(AppUtils.getString(R.string.manager));
            setTextColor(Color.WHITE);
        } else {
            setBackgroundDrawable(resStateNegative);
            setTextColor(Color.BLACK);
            setText(AppUtils.getString(R.string.remove_manager));
        }
    }

    public boolean getState() {
        return state;
    }

    public boolean isState() {
        return state;
    }

    private OnStateListener listener;

    public void setListener(OnStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Flips the state before reapplying the look, so the listener receives the new value; for
        // example, clicking a true label reports false.
        state = !state;
        setState(state);
        if(listener!=null){
            listener.onState(state);
        }
    }

    interface OnStateListener{
        void onState(boolean isAdd);
    }

}
