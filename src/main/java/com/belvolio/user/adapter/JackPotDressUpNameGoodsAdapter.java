/*
 * Binds a sectioned list of name-decoration goods, either colorful nicknames or badges depending
 * on isColoNikeName. Each item is previewed on the current user's avatar and nickname. Headers
 * show a star count and a level title. Items show an expiry label, a selection background and a
 * UserNameView that is given the goods type and whether the row is selected. setSelectPosition
 * toggles the single highlighted row and redraws every row.
 */
package com.belvolio.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.widget.StarsLevelView;
import com.belvolio.widget.UserNameView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class JackPotDressUpNameGoodsAdapter extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {
    private int[] levelTitleRes = {R.string.goods_level_title1, R.string.goods_level_title2, R.string.goods_level_title3, R.string.goods_level_title4, R.string.goods_level_title5, R.string.goods_level_title6};
    /**
     * Chooses which catalog convert searches. False, the default, means badges.
     */
    private boolean isColoNikeName;
    private int selectPosition = -1;

    /**
     * Indexed by star level minus one, and only levels 2 to 6 are read.
     */
    private int[] levelBgRes = {R.drawable.bg_goods_name_sel_level2, R.drawable.bg_goods_name_sel_level2, R.drawable.bg_goods_name_sel_level3, R.drawable.bg_goods_name_sel_level4, R.drawable.bg_goods_name_sel_level5, R.drawable.bg_goods_name_sel_level6};

    public JackPotDressUpNameGoodsAdapter(int layoutResId, int sectionHeadResId, List<GoodUIBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setSelectPosition(int selectPosition) {
        // A repeated call with the current position clears the selection to -1. Any other value
        // replaces it.
        if (this.selectPosition == selectPosition) {
            this.selectPosition = -1;
        } else {
            this.selectPosition = selectPosition;
        }

        notifyDataSetChanged();
    }


    @Override
    protected void convertHead(BaseViewHolder holder, GoodUIBean item) {
        StarsLevelView levelView = holder.getView(R.id.start_level_view);
        levelView.setStartCount(item.level);
        // Levels outside 2 to 6 keep the recycled header's previous title.
        if (item.level >= 2 && item.level <= 6) {
            holder.setText(R.id.tv_good_level, levelTitleRes[item.level - 1]);
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, GoodUIBean item) {


        UserNameView goodsLayout = holder.getView(R.id.user_name_view);
        ImageView headImage = holder.getView(R.id.iv_head_image);

        GoodsBean goodsBean = item.goodsBean;
        if (goodsBean != null) {
            holder.getView(R.id.tv_buy_button).setVisibility(View.GONE);
            holder.getView(R.id.tv_give_button).setVisibility(View.GONE);
            holder.getView(R.id.tv_goods_prise).setVisibility(View.GONE);
            holder.setText(R.id.tv_goods_date, DressUpAdapter.getDays(goodsBean.getExpireDay()))
                    .setBackgroundRes(R.id.tv_goods_date, getDaysBg(goodsBean.getExpireDay()));
            holder.getView(R.id.iv_prise_type).setVisibility(View.GONE);

            // With a star level outside 2 to 6, a selected row keeps its previous background
            // image.
            if (holder.getAdapterPosition() == selectPosition) {
                if (goodsBean.getStarLeval() >= 2 && goodsBean.getStarLeval() <= 6) {
                    holder.setImageResource(R.id.iv_bg, levelBgRes[goodsBean.getStarLeval() - 1]);
                }

            } else {
                holder.setImageResource(R.id.iv_bg, R.drawable.bg_goods_name_unsel);
            }
            // Taps on the background reach the adapter's child click listener.
            holder.addOnClickListener(R.id.iv_bg);


            // The flag picks both the catalog searched for the name and the type string passed to
            // the name view. A failed lookup leaves the name text unchanged.
            if (isColoNikeName) {
                ColorNickItemBean coloItemBean = DressUpManager.getColorNameById(goodsBean.getGoodsId());
                if (coloItemBean != null) {
                    holder.setText(R.id.tv_goods_name, coloItemBean.getGoodsName());
                }
                goodsLayout.setType("colorfulNick", goodsBean.getGoodsId(), holder.getAdapterPosition() == selectPosition);
            } else {
                BadgeItemBean badgeItemBean = DressUpManager.getBadgeById(goodsBean.getGoodsId());
                if (badgeItemBean != null) {
                    holder.setText(R.id.tv_goods_name, badgeItemBean.getGoodsName());
                }
                goodsLayout.setType("badge", goodsBean.getGoodsId(), holder.getAdapterPosition() == selectPosition);

            }
            // After either branch, setType is called again with the goods' own type string, so
            // this call is the last one to configure the name view.
            goodsLayout.setType(goodsBean.getGoodsType(), goodsBean.getGoodsId(), holder.getAdapterPosition() == selectPosition);


        }


        // This runs even when the item has no goods. When UserManager has no user bean, the
        // preview avatar and name are not set.
        if (UserManager.getInstance().getUserBean() != null) {
            ImageUtil.displayWithCorner(headImage, UrlManager.getRealHeadPath(UserManager.getInstance().getUserBean().getHeadPicUrl()), 8);
            goodsLayout.setName(UserManager.getInstance().getUserBean().nickName);
        }
    }

    /**
     * Does not refresh the list, so rows that are already bound keep the previous kind until they
     * are rebound.
     */
    public void setIsColoNikeName(boolean isColoNikeName) {
        this.isColoNikeName = isColoNikeName;
    }


    /**
     * Same banding as the head goods adapter. 0, or 30 and up, gives level1; 7 to 29 gives level2;
     * the rest, such as 5 or -1, gives level3.
     */
    public int getDaysBg(int day) {
        if (day == 0 || day >= 30) {
            return R.drawable.shape_goods_days_level1;
        } else if (day >= 7) {
            return R.drawable.shape_goods_days_level2;
        } else {
            return R.drawable.shape_goods_days_level3;
        }
    }
}
