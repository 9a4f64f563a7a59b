/*
 * Drives a sectioned list of name-style goods with the same header rows and single-toggle
 * selection as the head-goods list. Each item row previews the style on the logged-in user's own
 * avatar and nickname through UserNameView, and the row tells that view whether it is the selected
 * one. Prices, currency icons and buttons are shown only for goods with a nonzero id. The expiry
 * badge comes from DressUpHeadGoodsAdapter.getDaysBg, not from this class's own getDaysBg.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.widget.StarsLevelView;
import com.belvolio.widget.UserNameView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class DressUpNameGoodsAdapter extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {
    private int[] levelTitleRes = new int[]{R.string.goods_level_title1, R.string.goods_level_title2,
            R.string.goods_level_title3, R.string.goods_level_title4, R.string.goods_level_title5, R.string.goods_level_title6};
    /**
     * Index is star level minus one, and only stars 2 to 6 read it, so the duplicated entry 0 is
     * never used.
     */
    private int[] levelBgRes = new int[]{R.drawable.bg_goods_name_sel_level2, R.drawable.bg_goods_name_sel_level2,
            R.drawable.bg_goods_name_sel_level3, R.drawable.bg_goods_name_sel_level4, R.drawable.bg_goods_name_sel_level5, R.drawable.bg_goods_name_sel_level6};
    /**
     * Holds -1 when nothing is selected, otherwise an adapter position that counts section
     * headers.
     */
    private int selectPosition = -1;

    public DressUpNameGoodsAdapter(int layoutResId, int sectionHeadResId, List<GoodUIBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * Passing the current value clears the selection and any other value replaces it. The full
     * rebind redraws both the old and the new row.
     */
    public void setSelectPosition(int selectPosition) {
        if (this.selectPosition == selectPosition) {
            this.selectPosition = -1;
        } else {
            this.selectPosition = selectPosition;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GoodUIBean item) {
        StarsLevelView levelView = helper.getView(R.id.start_level_view);
        levelView.setStartCount(item.level);
        // Levels outside 2 to 6 leave the title text unchanged from the previous bind.
        if (item.level >= 2 && item.level <= 6) {
            helper.setText(R.id.tv_good_level, levelTitleRes[item.level - 1]);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodUIBean item) {
        UserNameView userNameView = helper.getView(R.id.user_name_view);
        ImageView ivHeadImage = helper.getView(R.id.iv_head_image);
        GoodsBean goodsBean = item.goodsBean;
        if (goodsBean != null) {
            helper.setText(R.id.tv_goods_name, goodsBean.getName());
            helper.setText(R.id.tv_goods_prise, "X" + goodsBean.getPrice());
            helper.setText(R.id.tv_goods_date, DressUpAdapter.getDays(goodsBean.getExpireDay())).setBackgroundRes(R.id.tv_goods_date, DressUpHeadGoodsAdapter.getDaysBg(goodsBean.getExpireDay()));
            helper.setImageResource(R.id.iv_prise_type, goodsBean.getPriceType() == 1 ? R.drawable.icon_coins : R.drawable.icon_suipian);
            // For a selected row whose star is outside 2 to 6, iv_bg keeps its earlier image.
            if (helper.getAdapterPosition() == selectPosition) {
                if (goodsBean.getStarLeval()>= 2 && goodsBean.getStarLeval()<= 6) {
                    helper.setImageResource(R.id.iv_bg, levelBgRes[goodsBean.getStarLeval() - 1]);
                }
            } else {
                helper.setImageResource(R.id.iv_bg, R.drawable.bg_goods_name_unsel);
            }
            helper.addOnClickListener(R.id.tv_give_button, R.id.tv_buy_button, R.id.iv_bg);
            // UserNameView receives the goods type, the goods id and the selected flag, so the
            // preview can render differently on the highlighted row.
            userNameView.setType(goodsBean.getGoodsType(), goodsBean.getGoodsId(), helper.getAdapterPosition() == selectPosition);
            // An id of 0 makes the buttons, the price and the currency icon INVISIBLE, which keeps
            // their layout space. A nonzero id shows them.
            long id = goodsBean.getId();
            helper.setVisible(R.id.tv_give_button, id != 0);
            helper.setVisible(R.id.tv_buy_button, id != 0);
            helper.setVisible(R.id.tv_goods_prise, id != 0);
            helper.setVisible(R.id.iv_prise_type, id != 0);

        }
        // Runs even when goodsBean is null, so every item row previews on the current user's
        // avatar, drawn with an 8 corner radius, and on the nickname. With no user bean, both
        // views are left as they were.
        if (UserManager.getInstance().getUserBean() != null) {
            ImageUtil.displayWithCorner(ivHeadImage, UrlManager.getRealHeadPath(UserManager.getInstance().getUserBean().getHeadPicUrl())
                    , 8);
            userNameView.setName(UserManager.getInstance().getUserBean().nickName);
        }
    }

    private boolean isColoNikeName;

    public void setIsColoNikeName(boolean isColoNikeName) {
        this.isColoNikeName = isColoNikeName;
    }


    /**
     * Uses the same thresholds as the static DressUpHeadGoodsAdapter.getDaysBg: 0 or 30 and above
     * gives level1, 7 to 29 gives level2, and anything else gives level3. For example, 6 returns
     * level3.
     */
    public int getDaysBg(int days) {
        int res;
        if (days == 0 || days >= 30) {
            res = R.drawable.shape_goods_days_level1;
        } else if (days >= 7) {
            res = R.drawable.shape_goods_days_level2;
        } else {
            res = R.drawable.shape_goods_days_level3;
        }
        return res;
    }
}
