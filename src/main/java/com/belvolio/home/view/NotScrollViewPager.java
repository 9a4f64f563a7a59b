/*
 * Subclass of RtlViewPager that adds no behaviour of its own; its two constructors only forward to
 * the parent.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lee.module_base.view.RtlViewPager;

public class NotScrollViewPager extends RtlViewPager{

    public NotScrollViewPager(Context context) {
        super(context);
    }

    public NotScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
