/*
 * Static deck settings that stay at 0 until initConfig runs, so it must be called before the deck
 * is laid out; the vertical gap is 15 dp turned into pixels for the given context.
 */
package com.belvolio.util.swipecard;

import android.content.Context;
import android.util.TypedValue;

/**
 * How the card deck is stacked: how many cards show, how much smaller each one under the top is
 * and how far lower it sits.
 */
public class CardConfig {
    public static int MAX_SHOW_COUNT;
    public static float SCALE_GAP;
    public static int TRANS_Y_GAP;

    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 4;
        SCALE_GAP = 0.05f;
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }
}
