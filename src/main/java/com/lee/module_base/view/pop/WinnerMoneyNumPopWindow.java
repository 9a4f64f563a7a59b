/*
 * Cost picker: the gift count popup with the five fixed amounts and no custom row.
 */
package com.lee.module_base.view.pop;

import android.content.Context;

/**
 * List of entry costs for a winner game, shown at the cost field; a pick closes it and is passed to
 * the listener.
 */
public class WinnerMoneyNumPopWindow extends GiftSelectNumPopWindow {
    private static final int[] MONEY_NUMS = {100, 500, 1000, 5000, 10000};

    public WinnerMoneyNumPopWindow(Context context, SelectNumListener listener) {
        // With no custom row, 0 is never passed to the listener.
        super(context, MONEY_NUMS, false, listener);
    }
}
