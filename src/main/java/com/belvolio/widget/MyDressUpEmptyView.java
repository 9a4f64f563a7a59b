/*
 * RelativeLayout that inflates room_my_dress_up into itself in each constructor and keeps the
 * TextView with id tv_empty_view.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;

public class MyDressUpEmptyView extends RelativeLayout {
    private TextView tv;

    public MyDressUpEmptyView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The id argument is not used, so this behaves like the single-argument constructor.
     */
    public MyDressUpEmptyView(Context context, int id) {
        super(context);
        initView(context);
    }

    public MyDressUpEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyDressUpEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // With this as the root the layout is attached and inflate returns this view, so
        // findViewById searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.room_my_dress_up, this);
        tv = (TextView) view.findViewById(R.id.tv_empty_view);

    }
}
