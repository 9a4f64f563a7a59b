/*
 * Drives a sectioned list of head-pendant goods. Header rows show a star count and its level
 * title. Item rows show a GoodsBean's price, expiry badge, currency icon, image and give/buy
 * buttons. At most one row is highlighted at a time: selectPosition holds that adapter position,
 * and setSelectPosition toggles it and rebinds every row. The static getDaysBg picks the expiry
 * badge drawable, and DressUpNameGoodsAdapter also calls it.
 */
package com.belvolio.user.adapter;

import com.belvolio.R;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

public class DressUpHeadGoodsAdapter extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {
    /**
     * Indexed by level minus one. Only levels 2 to 6 read it, so entry 0 is never used here.
     */
    private int[] levelTitleRes = new int[]{R.string.goods_level_title1, R.string.goods_level_title2,
            R.string.goods_level_title3, R.string.goods_level_title4, R.string.goods_level_title5, R.string.goods_level_title6};
    /**
     * Index is star level minus one for stars 2 to 6. Entry 0 repeats the level-2 drawable and is
     * not reached by convert.
     */
    private int[] levelBgRes = new int[]{R.drawable.bg_pendant_level2_sel, R.drawable.bg_pendant_level2_sel,
            R.drawable.bg_pendant_level3_sel, R.drawable.bg_pendant_level4_sel, R.drawable.bg_pendant_level5_sel, R.drawable.bg_pendant_level6_sel};
    /**
     * -1 means no selection. The value is compared with the holder's adapter position, which
     * counts header rows too.
     */
    private int selectPosition = -1;

    public DressUpHeadGoodsAdapter(int layoutResId, int sectionHeadResId, List<GoodUIBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * Passing the already selected position clears the selection, and any other value moves it
     * there. For example, 3 then 3 leaves -1, and 3 then 5 leaves 5. Rebinding the whole list is
     * what removes the highlight from the old row.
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
        // For a level outside 2 to 6, tv_good_level keeps whatever text it had from an earlier
        // bind.
        if (item.level >= 2 && item.level <= 6) {
            helper.setText(R.id.tv_good_level, levelTitleRes[item.level - 1]);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodUIBean item) {
        SVGAImageView ivGoodsImage = helper.getView(R.id.iv_goods_image);
        GoodsBean goodsBean = item.goodsBean;
        if (goodsBean != null) {
            helper.setText(R.id.tv_goods_prise, "X" + goodsBean.getPrice());
            helper.setText(R.id.tv_goods_date, DressUpAdapter.getDays(goodsBean.getExpireDay())).setBackgroundRes(R.id.tv_goods_date, getDaysBg(goodsBean.getExpireDay()));
            helper.setImageResource(R.id.iv_prise_type, goodsBean.getPriceType() == 1 ? R.drawable.icon_coins : R.drawable.icon_suipian);
            // A selected row whose star level is outside 2 to 6 keeps its previous iv_bg image.
            if (helper.getAdapterPosition() == selectPosition) {
                if (goodsBean.getStarLeval()>= 2 && goodsBean.getStarLeval()<= 6) {
                    helper.setImageResource(R.id.iv_bg, levelBgRes[goodsBean.getStarLeval() - 1]);
                }
            } else {
                helper.setImageResource(R.id.iv_bg, R.drawable.bg_pendant_un_select);
            }
            // Taps on these three views reach the adapter's child-click listener, so the screen
            // that owns the adapter decides what each one does.
            helper.addOnClickListener(R.id.tv_give_button, R.id.tv_buy_button, R.id.iv_bg);
            ImageUtil.displayWithCorner(ivGoodsImage, UrlManager.getRealHeadPath(goodsBean.getGoodsImage()), 0, 0);
            // An id of 0 sets both buttons to GONE and makes ll INVISIBLE. Any other id shows all
            // three.
            long id = goodsBean.getId();
            helper.setGone(R.id.tv_give_button, id != 0);
            helper.setGone(R.id.tv_buy_button, id != 0);
            helper.setVisible(R.id.ll, id != 0);
            helper.setText(R.id.tv_goods_name, item.goodsBean.getName());
        }
    }

    /**
     * A value of 0 (permanent) or 30 and above gives level1, 7 to 29 gives level2, and 1 to 6 or a
     * negative gives level3. For example, 10 maps to level2 and 3 maps to level3.
     */
    public static int getDaysBg(int days) {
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
