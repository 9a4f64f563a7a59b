/*
 * Binds each row of a ranking list of users from RankBean.RanksBean. A row shows a rank number,
 * head picture, nickname and score. convert fills the row and hands styling to bindTip, bindHead
 * and getColor. Those three index the rank straight into the colors and tipRes arrays, so only
 * ranks 1 to 3 get a badge and a ringed head. The star view is always hidden in this list.
 */
package com.belvolio.room.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.CircleImageView;

import java.util.List;

public class LuckyFxAdapter extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {
    /**
     * Read at index rank, so slot 0 only serves a rank of 0. Rank 1 maps to #EFAE06, rank 2 to
     * #F3F3F6, rank 3 to #F86B00, and ranks 4 and 5 to #7A79AF.
     */
    private int[] colors = {
            Color.parseColor("#EFAE06"),
            Color.parseColor("#EFAE06"),
            Color.parseColor("#F3F3F6"),
            Color.parseColor("#F86B00"),
            Color.parseColor("#7A79AF"),
            Color.parseColor("#7A79AF")};

    /**
     * Badge drawables, also read at index rank. Only ranks up to 3 get here, so rank 2 shows
     * icon_rank_two.
     */
    private int[] tipRes = {
            R.drawable.icon_rank_one,
            R.drawable.icon_rank_one,
            R.drawable.icon_rank_two,
            R.drawable.icon_rank_three};

    public LuckyFxAdapter(int layoutResId, List<RankBean.RanksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.RanksBean item) {
        TextView tvRank = helper.getView(R.id.tv_rank);
        tvRank.setText(String.valueOf(item.getRank()));
        tvRank.setTextColor(getColor(item.getRank()));
        bindTip(helper.getView(R.id.iv_tip), item.getRank());
        // Passing false hides the star for every row, whatever the item holds.
        helper.setGone(R.id.iv_star, false);
        // The user's head picture is resolved to a full path, but bindHead uses it only when no
        // dynamic head applies.
        bindHead(helper.getView(R.id.iv_head),item.getRank(), UrlManager.getRealHeadPath(item.getHeadPic()), item);
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_coin, String.valueOf(item.getScore()));
        // Head taps go to the adapter's child-click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_head);
    }

    private void bindHead(CircleImageView iv_head, int rank, String imageUrl, RankBean.RanksBean item) {
        // The top three get a 2dp ring in their rank colour. Other ranks get width 0 so a recycled
        // view loses any earlier ring.
        if (rank <= 3) {
            iv_head.setBorderWidth(ScreenUtil.dp2px(2));
            iv_head.setBorderColor(colors[rank]);
        } else {
            iv_head.setBorderWidth(0);
        }
        DressUpBean dressUpBean = item.getDressBean();
        // A nonzero dynamic head id in the user's dress-up replaces the head picture. If the
        // lookup returns null, this call loads no image.
        if(null != dressUpBean && dressUpBean.getDynamicHeadId()!=0) {
            DynamicHeadItemBean itemBean = DressUpManager.getDynamicHeadById(dressUpBean.getDynamicHeadId());
            if(null != itemBean) {
                LogUtils.iTag("mydata","动态头像："+ UrlManager.getRealHeadPath(itemBean.getImage()));
                ImageUtil.displayStaticImage(iv_head,UrlManager.getRealHeadPath(itemBean.getImage()),0);
            }
        } else {
            ImageUtil.displayImage(mContext,iv_head, imageUrl, 0);
        }
    }

    private void bindTip(ImageView iv_tip, int rank) {
        if (rank <= 3) {
            iv_tip.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(tipRes[rank]);
        } else {
            iv_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Rank 5 returns #7A79AF and rank 6 or above returns white.
     */
    private int getColor(int rank) {
        if (rank <= 5) {
            return colors[rank];
        }
        return Color.WHITE;
    }
}
