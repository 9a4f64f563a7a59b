/*
 * Draws a three-stage unlock indicator for a gift, with an icon and a label for each stage and two
 * connector views between them. Each constructor inflates the layout and fills three parallel
 * lists, so index i of every list refers to the same stage. setLevel resets every stage to the
 * locked look, lights stages 0 through the gift's biogLevel, and, when animation is requested,
 * marks the next stage as opening if the gift count already meets that stage's threshold.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftBiographiesProgress extends LinearLayout {

    List<ImageView> ivLevels = new ArrayList<>();
    /**
     * Entry i is the connector leading into stage i, so index 0 holds null and every loop over
     * this list must null-check.
     */
    List<View> viewLevels = new ArrayList<>();
    List<TextView>tvLevels = new ArrayList<>();

    public GiftBiographiesProgress(Context context) {
        super(context);
        initView(context);
    }

    public GiftBiographiesProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftBiographiesProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_gift_biog_progress, this);
        ImageView level1 = findViewById(R.id.iv_level_1);
        ImageView level2 = findViewById(R.id.iv_level_2);
        ImageView level3 = findViewById(R.id.iv_level_3);
        ivLevels.add(level1);
        ivLevels.add(level2);
        ivLevels.add(level3);

        // the first level has no connecting line before it
        View view1=findViewById(R.id.view_level_1);
        View view2=findViewById(R.id.view_level_2);
        viewLevels.add(null);
        viewLevels.add(view1);
        viewLevels.add(view2);

        TextView tvLevel1 = findViewById(R.id.tv_level1);
        TextView tvLevel2 = findViewById(R.id.tv_level2);
        TextView tvLevel3 = findViewById(R.id.tv_level3);
        tvLevels.add(tvLevel1);
        tvLevels.add(tvLevel2);
        tvLevels.add(tvLevel3);
    }

    /**
     * Resetting first means a repeated call with a lower level leaves no stale lit stages;
     * itemBean and its biography list must be non-null.
     */
    public void setLevel(GiftItemBean itemBean,boolean isAnim){
        int level = itemBean.biogLevel;
        for (ImageView ivLevel : ivLevels) {
            ivLevel.setImageResource(R.drawable.icon_gift_biog_no_open);
        }
        for (TextView levelView : tvLevels) {
            levelView.setTextColor(AppUtils.getColor(R.color.color_815102));
        }
        for (View view : viewLevels) {
            if(view!=null){
                view.setBackgroundResource(R.color.color_5c4406);
            }
        }
        // the next level is "opening" once the gift count reaches its threshold
        boolean isOpening = false;
        int nextLevel = level + 1;
        // Example: biogLevel 1 with four biography entries checks entry 2; if its number is 50 and
        // the gift count is 60, stage 2 is opening.
        if (itemBean.getBiographies().size() > nextLevel) {
            if (itemBean.getBiographies().get(nextLevel).getNumber() <= itemBean.getNumber()) {
                isOpening = true;
            }
        }
        // Lights indexes 0 through level, so level 1 lights the first two stages and the connector
        // between them; a level above 2 would read past the three-entry lists.
        for (int i = 0; i < nextLevel; i++) {
            ivLevels.get(i).setImageResource(R.drawable.icon_gift_biog_open);
            tvLevels.get(i).setTextColor(AppUtils.getColor(R.color.domain));
            View view = viewLevels.get(i);
            if(view!=null){
                view.setBackgroundResource(R.color.domain);
            }

        }
        if(isOpening&& isAnim){
            // When nextLevel is 3, past the last stage, get throws and the empty catch leaves the
            // views as already drawn; the connector into the opening stage keeps its locked color.
            try {
                ImageView ivLevel = ivLevels.get(nextLevel);
                if(ivLevel!=null){
                    ivLevel.setImageResource(R.drawable.icon_gift_biog_opening);
                }
                TextView textView = tvLevels.get(nextLevel);
                if(textView!=null){
                    textView.setTextColor(AppUtils.getColor(R.color.domain));
                }
            }catch (Exception e){}
        }
    }

}
