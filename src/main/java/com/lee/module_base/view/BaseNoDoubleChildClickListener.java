/*
 * Child-view click listener for BaseQuickAdapter rows that passes a click on only when more than
 * 400 ms have passed since the last one it passed on, and drops the rest.
 */
package com.lee.module_base.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;

/**
 * 没有重复点击，不间断400ms的
 */
public abstract class BaseNoDoubleChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 400;
    private long lastClickTime = 0;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The gap is measured from the last accepted click, not the last attempt, and
        // lastClickTime starts at 0, so the first click passes. One instance serves every row.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onItemChildClickDouble(adapter, view, position);
        }
    }

    /**
     * Receives only the clicks that pass the time filter.
     */
    public abstract void onItemChildClickDouble(BaseQuickAdapter adapter, View view, int position);
}
