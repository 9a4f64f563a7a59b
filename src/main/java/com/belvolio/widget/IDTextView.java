/*
 * Nickname-style text view that shows an ID formatted by AppUtils.getID and chooses its color
 * style from the ID's length.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lee.module_base.utils.AppUtils;

public class IDTextView extends NikeNameTextView {
    public IDTextView(Context context) {
        super(context);
    }

    public IDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A null ID changes nothing. An ID under 7 characters, such as 12345, gets the fixed type 3
     * gradient, and longer ones get type 1 with dressNew, which is not applied when empty.
     */
    public void setSurfing(String surfingId,String dressNew){
        if(surfingId == null){
            return;
        }
        setText(AppUtils.getID(surfingId));
        if(surfingId.length()<7){
            setType(3,"#FFDFA0,#FA6B9D");
        }else {
            setType(1,dressNew);
        }
    }
}
