/*
 * Binds the family ranking list through two registered layouts, one for the first type and one for
 * the normal type. BaseMultiItemQuickAdapter picks the layout from each FamilyRankBean's item
 * type. The same convert fills both layouts, so each must hold tv_rank, iv_head, tv_score and
 * tv_nick_name. Each row shows the rank coloured by position, the family image, the
 * comma-formatted score and the family name.
 */
package com.belvolio.home.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;

import java.util.List;

public class FamilyRankAdapter extends BaseMultiItemQuickAdapter<FamilyRankBean, BaseViewHolder> {

    /**
     * Same mapping as getColor uses: indexes 0 to 2 for ranks 1 to 3, and index 3 for the rest.
     */
    public static final int[] COLORS = new int[]{Color.parseColor("#FFCC45"), Color.parseColor("#F1F1F1"), Color.parseColor("#F86B00"), Color.parseColor("#F1F1F1")};
    public static final int ITEM_TYPE_FIRST = 1;
    public static final int ITEM_TYPE_NORAML = 2;

    public FamilyRankAdapter(List<FamilyRankBean> data) {
        super(data);
        // Each item type must be registered here. An item whose type has no registered layout
        // cannot be inflated by this mapping.
        addItemType(ITEM_TYPE_FIRST, R.layout.item_family_rank_first);
        addItemType(ITEM_TYPE_NORAML, R.layout.item_family_rank_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyRankBean item) {
        //init view
        TextView rankView = helper.getView(R.id.tv_rank);
        rankView.setText(String.valueOf(item.getRank()));
        rankView.setTextColor(getColor(item));
        ImageView bgView = helper.getView(R.id.iv_head);
        ImageUtil.displayImage(bgView, UrlManager.getRealHeadPath(item.getFamilyImage()),0);
        TextView scoreText = helper.getView(R.id.tv_score);
        // The score is shown with thousands separators from NumberUtils.formatNumWithComma.
        scoreText.setText(NumberUtils.INSTANCE.formatNumWithComma(item.getScore()));
        helper.setText(R.id.tv_nick_name,item.getFamilyName());

    }


    /**
     * A type of 1 maps to ITEM_TYPE_FIRST. Any other value, for example 5, maps to
     * ITEM_TYPE_NORAML.
     */
    private int getItemType(int type) {
        return type == 1 ? ITEM_TYPE_FIRST : ITEM_TYPE_NORAML;
    }

    /**
     * Picks the rank colour from COLORS. For example, rank 3 gives COLORS[2], and rank 10 gives
     * COLORS[3].
     */
    private int getColor(FamilyRankBean item) {
        switch (item.getRank()) {
            case 1:
                return COLORS[0];
            case 2:
                return COLORS[1];
            case 3:
                return COLORS[2];
            default:
                return COLORS[3];
        }
    }
}
