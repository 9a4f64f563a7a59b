/*
 * A text view that adds no behaviour of its own: each of its three constructors only passes its
 * arguments on to AppCompatTextView.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SemiBTextView extends AppCompatTextView {

    public SemiBTextView(Context context) {
        super(context);
    }

    public SemiBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SemiBTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
