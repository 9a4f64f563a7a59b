/*
 * Binds rows for a rank-king list: name, head picture, rank count, and the rank time reformatted
 * from eight digits to dash-separated groups.
 */
package com.belvolio.home.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class RankKingAdapter extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {

    public RankKingAdapter(int layoutResId, List<RankBean.RanksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.RanksBean item) {
        helper.setText(R.id.tv_king_name,item.getNickName());
        String headPicUrl = UrlManager.getRealHeadPath(item.getHeadPic());
        ImageUtil.displayImage((ImageView) helper.getView(R.id.iv_head),headPicUrl,0);
        helper.setText(R.id.tv_king_count,String.valueOf(item.getRankCount()));
        // yyyyMMdd 转为 yyyy-MM-dd，格式不符时保留原值
        String rankTimeText = ""+ item.getRankTime();
        try {
            rankTimeText =  rankTimeText.substring(0,4)+"-"+rankTimeText.substring(4,6)+"-"+rankTimeText.substring(6,8);
        } catch (Exception ignored) {
        }
        helper.setText(R.id.tv_time,rankTimeText);

    }
}
