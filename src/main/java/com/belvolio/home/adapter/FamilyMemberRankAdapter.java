/*
 * Binds one row of a member ranking list from a RankBean.RanksBean. Each row shows the rank number
 * coloured by rank, the head image with a border, a top-three icon, the nickname, the formatted
 * score, the ID, medals, a badge and a level. BaseQuickAdapter calls convert for every row it
 * shows, and rows are recycled, so most views are given a value in every branch rather than only
 * in the special ones. The head image is registered as a child click, so the adapter's child-click
 * listener receives taps on it.
 */
package com.belvolio.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.List;

public class FamilyMemberRankAdapter extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {
    /**
     * Palette used by getColor: indexes 0, 1 and 2 belong to ranks 1, 2 and 3, and index 3 covers
     * every other rank.
     */
    public static final int[] COLORS = new int[]{Color.parseColor("#FFCC45"), Color.parseColor("#F1F1F1"), Color.parseColor("#F86B00"), Color.parseColor("#F1F1F1")};

    public FamilyMemberRankAdapter(int layoutResId, List<RankBean.RanksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.RanksBean item) {
        // The score is turned into a string before NumberUtils formats it.
        String score = NumberUtils.INSTANCE.formattNumber(String.valueOf(item.getScore()));
        String nickName = item.getNickName();
        String headPath = item.getHeadPic();
        int rank = item.getRank();
        ((TextView) helper.getView(R.id.tv_rank_position)).setTextColor(getColor(rank));
        UserHeadImage userHeadImage = helper.getView(R.id.iv_rank_head_pic);
        // Ranks 1 to 3 each get a border colour and their own rank icon. Any other rank gets the
        // fully transparent ARGB value "#00000000", which removes a border left by a recycled
        // top-three row.
        if (rank == 1) {
            userHeadImage.setBorderColor( Color.parseColor("#FFCC45"));
            helper.setImageResource(R.id.iv_rank_rank, R.drawable.icon_rank_one);
        } else if (rank == 2) {
            userHeadImage.setBorderColor( Color.parseColor("#F1F1F1"));
            helper.setImageResource(R.id.iv_rank_rank, R.drawable.icon_rank_two);
        } else if (rank == 3) {
            userHeadImage.setBorderColor(Color.parseColor("#F86B00"));
            helper.setImageResource(R.id.iv_rank_rank, R.drawable.icon_rank_three);
        }else{
            userHeadImage.setBorderColor(Color.parseColor("#00000000"));
        }
        // The rank icon is shown only when rank <= 3, so for lower ranks it is hidden without
        // changing its image.
        helper.setText(R.id.tv_rank_position, String.valueOf(rank))
                .setText(R.id.tv_rank_name, nickName)
                .setVisible(R.id.iv_rank_rank, rank <= 3)
                .addOnClickListener(R.id.iv_rank_head_pic);
        helper.setText(R.id.tv_cost, score);
        NikeNameTextView nickNameView = helper.getView(R.id.tv_rank_name);
        BadgeView badgeView = helper.getView(R.id.badgeView);
        DressUpBean dressBean = item.getDressBean();
        // A new DressUpBean is created when the item has none, so the head path can be attached
        // and the three dress-up views always get a bean. When the item does have one, its
        // headPicImage field is overwritten on the item's own object.
        if (dressBean == null) {
            dressBean = new DressUpBean();

        }
        dressBean.headPicImage = headPath;
        userHeadImage.setHeadData(dressBean);//头像
        nickNameView.setDressBean(dressBean);// 昵称
        badgeView.setDressUp(dressBean, false);//勋章
        ThreeMedalView medalView = helper.getView(R.id.medal_view);
        medalView.setVisibility(View.VISIBLE);
        ArrayList<MedalBean> medalBeans = item.getMedalBeans();
        // The medal view is hidden when the list is null or empty, and fed the medals otherwise.
        if (medalBeans != null && medalBeans.size() > 0) {
            medalView.setVisibility(View.VISIBLE);
            medalView.setDatas(medalBeans);
        } else {
            medalView.setVisibility(View.GONE);
        }
        helper.setText(R.id.ts_surfing,"ID:"+item.getSurfing());
        // The badge id comes from the same dressBean given to setDressUp above. The R.id.badgeView
        // view is then fetched again as an ImageView, and its image and visibility are set last. A
        // badge id that DressUpManager cannot resolve hides the view.
        int badgeId = dressBean.getBadgeId();
        ImageView badge = (ImageView) helper.getView(R.id.badgeView);
        BadgeItemBean badgeById = DressUpManager.getBadgeById(badgeId);
        if (badgeById != null) {
            ImageUtil.displayImage(badge,  UrlManager.getRealHeadPath(badgeById.getImage()),0);
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
        LevelView levelView = helper.getView(R.id.levelView);
        LevelInfoBean levelInfoBean = item.getLevelInfoBean();
        // The level is set only when the item carries level info.
        if (levelInfoBean != null) {
            levelView.setLevel(levelInfoBean.getLevel());
        }
    }


    /**
     * Maps a rank to a COLORS entry. For example, rank 2 gives COLORS[1], and rank 7 or 0 falls to
     * the default, COLORS[3].
     */
    private int getColor(int rank) {
        switch (rank) {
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
