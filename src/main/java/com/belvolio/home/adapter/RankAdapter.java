/*
 * Binds leaderboard rows. The rank shown is the adapter position plus one, and the top three get
 * their own border colour, number colour and rank icon. Each row then fills name, formatted score,
 * ID, dress-up decorations, medals, badge and level from the RanksBean. A missing dress-up bean is
 * replaced with an empty one, so the views below always receive a non-null bean.
 */
package com.belvolio.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;

import java.util.ArrayList;

public class RankAdapter extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {

    public RankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.RanksBean item) {

        String sourceNum=NumberUtils.INSTANCE.formattNumber(String.valueOf(item.getScore()));
        String rankUserName=item.getNickName();
        String headPic=item.getHeadPic();
        // Adapter positions start at 0, so the first row is rank 1.
        int position = helper.getAdapterPosition() + 1;
        UserHeadImage headImage = helper.getView(R.id.iv_rank_head_pic);
        if (position == 1) {
            headImage.setBorderColor(Color.parseColor("#FED27B"));
            helper.setTextColor(R.id.tv_rank_position,Color.parseColor("#FED27B"));
            helper.setImageResource(R.id.iv_rank_rank, R.drawable.icon_rank_one);
        }
        else if (position == 2) {
            headImage.setBorderColor(Color.parseColor("#C8CDE6"));
            helper.setTextColor(R.id.tv_rank_position,Color.parseColor("#C8CDE6"));
            helper.setImageResource(R.id.iv_rank_rank, R.drawable.icon_rank_two);
        }
        else if (position == 3) {
            headImage.setBorderColor(Color.parseColor("#F9B691"));
            helper.setTextColor(R.id.tv_rank_position,Color.parseColor("#F86B00"));
            helper.setImageResource(R.id.iv_rank_rank, R.drawable.icon_rank_three);
        } else {
            // Rows below third get a fully transparent border. Only the border is reset here, and
            // the icon is hidden by the setVisible check below.
            headImage.setBorderColor(Color.parseColor("#00000000"));
        }
        helper.setText(R.id.tv_rank_position, String.valueOf(position))
                .setText(R.id.tv_rank_name, rankUserName)
                .setVisible(R.id.iv_rank_rank, position <= 3)
                .addOnClickListener(R.id.iv_rank_head_pic)
                .setText(R.id.tv_rank_source, sourceNum);


        NikeNameTextView nikeNameTextView=helper.getView(R.id.tv_rank_name);
        BadgeView badgeView=helper.getView(R.id.iv_badge);
        DressUpBean dressBean = item.getDressBean();
        if (dressBean == null) {
            dressBean = new DressUpBean();
        }

        dressBean.headPicImage = headPic;
        dressBean.sex = item.getSex();
        headImage.setHeadData(dressBean);
        nikeNameTextView.setDressBean(dressBean);
        // iv_badge is looked up again below as an ImageView, and that step then sets its
        // visibility from the badge lookup.
        badgeView.setDressUp(dressBean,false);

        ThreeMedalView threeMedalView = helper.getView(R.id.three_medal_view);
        threeMedalView.setVisibility(View.VISIBLE);
        ArrayList<MedalBean> medalBeanList = item.getMedalBeans();
        // The medal strip is shown only when there is at least one medal, and is removed from
        // layout otherwise.
        if (medalBeanList != null && medalBeanList.size() > 0) {
            threeMedalView.setVisibility(View.VISIBLE);
            threeMedalView.setDatas(medalBeanList);
        }else{
            threeMedalView.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_room_owner_id,"ID:"+item.getSurfing());
        //徽章
        int badgeId = dressBean.getBadgeId();
        ImageView ivBadge = helper.getView(R.id.iv_badge);
        BadgeItemBean badgeById = DressUpManager.getBadgeById(badgeId);
        if (badgeById != null) {
            ImageUtil.displayImage(ivBadge,UrlManager.getRealHeadPath(badgeById.getImage()),0);
            ivBadge.setVisibility(View.VISIBLE);
        }else{
            ivBadge.setVisibility(View.GONE);
        }
        //等级
        LevelView levelView = helper.getView(R.id.level_view);
        LevelInfoBean levelInfoBean = item.getLevelInfoBean();
        // When level info is missing, the level view keeps whatever it showed before.
        if (levelInfoBean != null) {
            levelView.setLevel(levelInfoBean.getLevel());
        }
    }
}
