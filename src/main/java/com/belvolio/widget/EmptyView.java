/*
 * Empty-state view that inflates a fixed layout into itself and exposes its text label. The
 * label's text and colour are set through setters that return this, so calls can be chained.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;

public class EmptyView extends RelativeLayout {

    private TextView tv;


    public EmptyView(Context context) {
        super(context);
        initView(context);
    }
    /**
     * Sets the text from a string resource right after inflation. setContent needs initView to
     * have run first, because tv is null before that.
     */
    public EmptyView(Context context,int resId) {
        super(context);
        initView(context);
        setContent(resId);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.room_list_empty, this);
        tv = inflate.findViewById(R.id.tv_empty_view);
    }

    /**
     * Returns this for chaining, as in new EmptyView(ctx).setContent(id).setContentColor(c).
     */
    public EmptyView setContent(int resId) {
        tv.setText(resId);
        return this;
    }
    public EmptyView setContentColor(int color) {
        tv.setTextColor(color);
        return this;
    }
}
