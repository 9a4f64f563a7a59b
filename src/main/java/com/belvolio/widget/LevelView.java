/*
 * Image view that shows a level badge, taking the drawable from LevelActivity.ICON_LEVEL_RES with
 * the level as the index.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvolio.user.activity.LevelActivity;
import com.lee.module_base.api.bean.user.LevelInfoBean;

public class LevelView extends AppCompatImageView {
    public LevelView(Context context) {
        super(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A level at or past the array length is ignored and keeps the previous image; only that upper
     * bound is checked, so the level must not be negative.
     */
    public void setLevel(int level){
        if (level>=LevelActivity.ICON_LEVEL_RES.length){
            return;
        }
        setImageResource(LevelActivity.ICON_LEVEL_RES[level]);
    }

    public void setLevelInfBean(LevelInfoBean bean) {
        if (bean == null) {
            return;
        }
        setLevel(bean.getLevel());
    }
}
