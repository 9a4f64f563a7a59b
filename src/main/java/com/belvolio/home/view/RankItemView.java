/*
 * Compact ranking preview that shows the head pictures of up to the first three entries of a list
 * as rounded images. The image slots and a companion view are made visible only for entries that
 * exist, and setData never sets them back to hidden.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvolio.R;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class RankItemView extends RelativeLayout {

    /**
     * Image slots for list positions 1 to 3.
     */
    ImageView rank1,rank2,rank3;
    /**
     * Shown together with the first image, so it appears whenever the list has at least one entry.
     */
    View ivView;
    public RankItemView(Context context) {
        super(context);
        initView(context);
    }

    public RankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_discover_rank_item, this);
        rank1 = inflate.findViewById(R.id.iv_rank_1);
        ivView = inflate.findViewById(R.id.iv_view);
        rank2 = inflate.findViewById(R.id.iv_rank_2);
        rank3 = inflate.findViewById(R.id.iv_rank_3);
    }

    /**
     * Entries after the third are ignored. An empty list changes nothing, and a null list throws
     * on size(). For example, two entries show ivView, rank1 and rank2 and leave rank3 as it was.
     * Each picture path goes through UrlManager.getRealHeadPath and is loaded with 4 as the corner
     * value.
     */
    public void setData(List<RankBean.RanksBean> ranksBeans){
        for (int i = 0; i < ranksBeans.size(); i++) {

            RankBean.RanksBean ranksBean = ranksBeans.get(i);
            if (i == 0) {
                ivView.setVisibility(VISIBLE);
                rank1.setVisibility(VISIBLE);
                ImageUtil.displayWithCorner(rank1, UrlManager.getRealHeadPath(ranksBean.getHeadPic()), 4);
            }
            if (i == 1) {
                rank2.setVisibility(VISIBLE);
                ImageUtil.displayWithCorner(rank2, UrlManager.getRealHeadPath(ranksBean.getHeadPic()), 4);
            }
            if (i == 2) {
                rank3.setVisibility(VISIBLE);
                ImageUtil.displayWithCorner(rank3, UrlManager.getRealHeadPath(ranksBean.getHeadPic()), 4);
            }
        }
    }
}
