/*
 * Constraint layout whose content comes entirely from layout_family_head, which every constructor
 * inflates through init.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;

public class FamilyHeadView extends ConstraintLayout {
    public FamilyHeadView(Context context) {
        super(context);
        init();
    }

    public FamilyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FamilyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates with this as parent and attaches, so the layout's children become this view's
     * children.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_family_head,this);
    }
}
