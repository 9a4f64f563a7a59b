/*
 * Two-tab switch inflated from layout_rank_tab. Tapping either half shows that half's selection
 * background, hides the other's, and reports TAB_START or TAB_END to an optional listener. The
 * start tab is selected during construction.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;

public class RankTab extends LinearLayout implements View.OnClickListener{
    public static final int TAB_START = 1;
    public static final int TAB_END = 2;
    private RelativeLayout layoutStart;
    private View bgStart;
    private TextView tvStart;
    private RelativeLayout layoutEnd;
    private View bgEnd;
    private TextView tvEnd;
    private OnTabSelectedListener listener;

    public RankTab(Context context) {
        super(context);
        init();
    }

    public RankTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RankTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_rank_tab,this);
        setOrientation(HORIZONTAL);
        layoutStart = findViewById(R.id.layout_start);
        bgStart = findViewById(R.id.view_start_select);
        tvStart = findViewById(R.id.tab_start_content);
        layoutEnd = findViewById(R.id.layout_end);
        bgEnd = findViewById(R.id.view_end_select);
        tvEnd = findViewById(R.id.tab_end_content);
        layoutStart.setOnClickListener(this);
        layoutEnd.setOnClickListener(this);
        // Selected before any listener can be set, so the starting selection is never reported.
        setSelected(TAB_START);
    }

    /**
     * This overload takes a tab constant rather than View's boolean. Any value other than
     * TAB_START selects the end tab, and no listener is called, so only taps notify.
     */
    public void setSelected(int position){
        if(position == TAB_START){
            bgStart.setVisibility(VISIBLE);
            bgEnd.setVisibility(GONE);
        }else {
            bgStart.setVisibility(GONE);
            bgEnd.setVisibility(VISIBLE);
        }
    }

    public void setTabStart(String text){
        tvStart.setText(text);
    }

    public void setTabEnd(String text){
        tvEnd.setText(text);
    }

    /**
     * Views are told apart by id, so only the two tab halves react, and the listener is optional.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.layout_start){
            setSelected(TAB_START);
            if(listener != null){
                listener.onTabSelected(TAB_START);
            }
        }else if(v.getId() == R.id.layout_end){
            setSelected(TAB_END);
            if(listener != null){
                listener.onTabSelected(TAB_END);
            }
        }
    }

    /**
     * Replaces any earlier listener; null turns notifications off.
     */
    public void setTabListener(OnTabSelectedListener listener){
        this.listener = listener;
    }

    /**
     * Receives TAB_START or TAB_END after the tab's background has already switched.
     */
    public interface OnTabSelectedListener{
        void onTabSelected(int position);
    }


}
