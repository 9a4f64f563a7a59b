/*
 * Binds a sectioned list of head-decoration goods. Section headers show a star count and a level
 * title. Each item looks up its pendant or dynamic head in DressUpManager to get the image and
 * name, and also shows an expiry label with a colored band. Its background depends on whether the
 * row is the one held in selectPosition, which only setSelectPosition changes.
 */
package com.belvolio.user.adapter;

import android.text.TextUtils;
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

public class JackPotDressUpHeadGoodsAdapter extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {

    /**
     * Both arrays are indexed by star level minus one, and only levels 2 to 6 are read, so each
     * first entry is never used.
     */
    private int[] levelTitleRes = {R.string.goods_level_title1, R.string.goods_level_title2, R.string.goods_level_title3, R.string.goods_level_title4, R.string.goods_level_title5, R.string.goods_level_title6};
    private int[] levelBgRes= {R.drawable.my_dress_bg_select_2, R.drawable.my_dress_bg_select_2, R.drawable.my_dress_bg_select_3, R.drawable.my_dress_bg_select_4, R.drawable.my_dress_bg_select_5, R.drawable.my_dress_bg_select_6};
    /**
     * Adapter position of the highlighted item, or -1 when no item is highlighted.
     */
    private int selectPosition = -1;

    public JackPotDressUpHeadGoodsAdapter(int layoutResId, int sectionHeadResId, List<GoodUIBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }


    public void setSelectPosition(int selectPosition) {
        // Selecting the same position again clears the selection: calling with 3 twice leaves 3,
        // then -1. The full refresh also redraws the row that was selected before.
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
        // Levels outside 2 to 6 leave the title text as the recycled header had it.
        if (item.level >= 2 && item.level <= 6) {
            holder.setText(R.id.tv_good_level, levelTitleRes[item.level - 1]);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodUIBean item) {


        ImageView levelView = holder.getView(R.id.iv_goods_image);
        GoodsBean goodsBean = item.goodsBean;
        // Items without goods are left unbound.
        if (goodsBean != null) {
            holder.getView(R.id.tv_buy_button).setVisibility(View.GONE);
            holder.getView(R.id.tv_give_button).setVisibility(View.GONE);
            // Only the "headPendant" type is looked up as a pendant, with corner radius 2. Any
            // other type is treated as a dynamic head with radius 20. A failed lookup leaves the
            // image and name untouched.
            if (TextUtils.equals("headPendant",goodsBean.getGoodsType())) {

                HeadPendantItemBean itemBean = DressUpManager.getPendantById(goodsBean.getGoodsId());
                if (itemBean != null) {
                    ImageUtil.displayWithCorner(levelView, UrlManager.getRealHeadPath(itemBean.getImage()) , 2);
                    holder.setText(R.id.tv_goods_name, itemBean.getGoodsName());
                }
            } else {
                DynamicHeadItemBean headItemBean = DressUpManager.getDynamicHeadById(goodsBean.getGoodsId());
                if (headItemBean != null) {
                    ImageUtil.displayWithCorner(levelView, UrlManager.getRealHeadPath(headItemBean.getImage()), 20);
                    holder.setText(R.id.tv_goods_name, headItemBean.getGoodsName());
                }
            }

            holder.setText(R.id.tv_goods_date,DressUpAdapter.getDays(goodsBean.getExpireDay()))
                    .setBackgroundRes(R.id.tv_goods_date, getDaysBg(goodsBean.getExpireDay()));
            holder.getView(R.id.iv_prise_type).setVisibility(View.GONE);

            // A selected item whose star level is outside 2 to 6 keeps whatever background its
            // view already had.
            if (holder.getAdapterPosition() == selectPosition) {
                if (goodsBean.getStarLeval() >= 2 && goodsBean.getStarLeval() <= 6) {
                    holder.setImageResource(R.id.iv_bg, levelBgRes[goodsBean.getStarLeval() - 1]);
                }

            } else {
                holder.setImageResource(R.id.iv_bg, R.drawable.my_dress_bg_unselect_6);
            }

            // Registers the image as a child view, so its taps reach the adapter's child click
            // listener.
            holder.addOnClickListener(R.id.iv_goods_image);

        }


    }

    /**
     * Maps days left to a label background. 0, or 30 and up, gives level1; 7 to 29 gives level2;
     * anything else, including negatives, gives level3. For example, 10 gives level2 and 3 gives
     * level3.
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
