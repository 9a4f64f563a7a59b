/*
 * Header view with no logic of its own: each constructor inflates a fixed notice header layout
 * into this ConstraintLayout, using the view itself as root, so the layout's children are attached
 * directly to it.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;

public class MessageNoticeHeadView extends ConstraintLayout {

    public MessageNoticeHeadView(Context context) {
        super(context);
        init();
    }

    public MessageNoticeHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageNoticeHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_message_notice_head,this);
    }
}
