/*
 * Lists head pendants or dynamic heads, chosen once by the constructor flag, grouped into
 * star-level sections. convertHead labels each section, and convert fills each item with the
 * catalog name and image, the remaining-days label and a background that marks selection.
 * setSelectPosition toggles the single selected row and rebinds everything. Taps on the goods
 * image are reported through the adapter's child click listener.
 */
package com.belvolio.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class WallDressUpHeadGoodsAdapter extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {

    /**
     * Both tables are read at level minus one and only for levels 2 to 6, so level 2 reads index 1
     * and level 6 reads index 5.
     */
    private int[] levelTitleRes = {R.string.goods_level_title1,
            R.string.goods_level_title2,
            R.string.goods_level_title3,
            R.string.goods_level_title4,
            R.string.goods_level_title5,
            R.string.goods_level_title6,};
    private int[] levelBgRes = {R.drawable.my_dress_bg_select_2,
            R.drawable.my_dress_bg_select_2,
            R.drawable.my_dress_bg_select_3,
            R.drawable.my_dress_bg_select_4,
            R.drawable.my_dress_bg_select_5,
            R.drawable.my_dress_bg_select_6,};
    private final boolean isPendant;
    /**
     * -1 means no row is selected. Otherwise it holds an adapter position, which in this sectioned
     * list also counts header rows.
     */
    private int selectPosition = -1;

    public WallDressUpHeadGoodsAdapter(int layoutResId, int sectionHeadResId, List<GoodUIBean> data, boolean isPendant) {
        super(layoutResId, sectionHeadResId, data);
        this.isPendant = isPendant;
    }

    /**
     * Passing the selected position again clears it, and any other position replaces it. The full
     * notifyDataSetChanged is needed because the previously selected row must also be rebound to
     * its unselected background.
     */
    public void setSelectPosition(int position) {
        if (selectPosition == position) {
            selectPosition = -1;
        } else {
            selectPosition = position;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GoodUIBean item) {
        StarsLevelView starsLevelView = helper.getView(R.id.start_level_view);
        starsLevelView.setStartCount(item.level);
        // Stars are set for every header, but only levels 2 to 6 get a title; other levels keep
        // the recycled title text.
        if (item.level < 2 || item.level > 6) {
            return;
        } else {
            helper.setText(R.id.tv_good_level, levelTitleRes[item.level - 1]);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodUIBean item) {
        ImageView ivGoodsImage = helper.getView(R.id.iv_goods_image);
        GoodsBean goodsBean = item.goodsBean;
        // 屏蔽掉购买和赠送
        helper.getView(R.id.tv_buy_button).setVisibility(View.GONE);
        helper.getView(R.id.tv_give_button).setVisibility(View.GONE);
        if (goodsBean != null) {
            String imageUrl = "";
            // The flag picks the catalog, pendant entries or dynamic-head entries, both keyed by
            // goods id. When no entry is found, the name is left unset and imageUrl keeps its
            // initial value.
            if (isPendant) {
                HeadPendantItemBean itemBean = DressUpManager.getPendantById(goodsBean.getGoodsId());
                if (itemBean != null) {
                    imageUrl = UrlManager.getRealHeadPath(itemBean.getImage());
                    helper.setText(R.id.tv_goods_name, itemBean.getGoodsName());
                }
            } else {
                DynamicHeadItemBean itemBean = DressUpManager.getDynamicHeadById(goodsBean.getGoodsId());
                if (itemBean != null) {
                    imageUrl = UrlManager.getRealHeadPath(itemBean.getImage());
                    helper.setText(R.id.tv_goods_name, itemBean.getGoodsName());
                }
            }

            ImageUtil.displayWithCorner(ivGoodsImage, imageUrl,2);
            // The chip count is written into the price label, but the label and the price type
            // icon are both hidden, so neither shows in this list.
            int prise = goodsBean.getChipNum();
            helper.getView(R.id.iv_prise_type).setVisibility(View.GONE);
            helper.setText(R.id.tv_goods_prise, "X" + prise);
            helper.getView(R.id.tv_goods_prise).setVisibility(View.GONE);
            helper.setText(R.id.tv_goods_date, DressUpAdapter.getDays(goodsBean.getExpireDay()))
                    .setBackgroundRes(R.id.tv_goods_date, getDaysBg(goodsBean.getExpireDay()));
            helper.setImageResource(R.id.iv_prise_type, goodsBean.getPriceType() == 1 ? R.drawable.icon_coins : R.drawable.icon_suipian);
            // Only a selected row with a star level of 2 to 6 gets a level background; for
            // example, level 4 reads index 3. A selected row outside that range keeps its previous
            // background.
            if (helper.getAdapterPosition() == selectPosition ) {
                //判断当前是否选中
                //判断星级
                if (goodsBean.getStarLeval() >= 2 && goodsBean.getStarLeval() <= 6) {
                    helper.setImageResource(R.id.iv_bg, levelBgRes[goodsBean.getStarLeval() - 1]);
                }

            } else {
                //未选中的的图标
                helper.setImageResource(R.id.iv_bg, R.drawable.my_dress_bg_unselect_6);
            }
            // Registers the image as a child click target, so the adapter's item-child click
            // listener receives taps on it.
            helper.addOnClickListener(R.id.iv_goods_image);


        }
    }

    /**
     * Same day thresholds as in TwistResultAdapter: 0 or at least 30, then 7 to 29, then the rest.
     */
    public int getDaysBg(int days) {
        if (days == 0 || days >= 30) {
            return R.drawable.shape_goods_days_level1;
        } else {
            if (days >= 7) {
                return R.drawable.shape_goods_days_level2;
            } else {
                return R.drawable.shape_goods_days_level3;
            }
        }
    }
}
