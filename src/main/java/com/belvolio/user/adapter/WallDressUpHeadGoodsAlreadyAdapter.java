/*
 * Lists goods the user already owns, pendants or dynamic heads depending on the constructor flag,
 * as a flat list without sections. Each row gets the catalog name and image, the remaining-days
 * label, a visible star count, and a selected or unselected background. That background depends on
 * selectPosition, which setSelectPosition toggles before rebinding every row.
 */
package com.belvolio.user.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class WallDressUpHeadGoodsAlreadyAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private int[] levelTitleRes = {R.string.goods_level_title1,
            R.string.goods_level_title2,
            R.string.goods_level_title3,
            R.string.goods_level_title4,
            R.string.goods_level_title5,
            R.string.goods_level_title6,};
    /**
     * Indexed by star level minus one for levels 2 to 6, so level 2 reads index 1 and level 6
     * reads index 5.
     */
    private int[] levelBgRes = {
            R.drawable.bg_pendant_level2_sel,
            R.drawable.bg_pendant_level2_sel,
            R.drawable.bg_pendant_level3_sel,
            R.drawable.bg_pendant_level4_sel,
            R.drawable.bg_pendant_level5_sel,
            R.drawable.bg_pendant_level6_sel
    };
    private boolean isPendant;
    /**
     * -1 for no selection, otherwise a list position compared with each holder's adapter position.
     */
    private int selectPosition = -1;

    public WallDressUpHeadGoodsAlreadyAdapter(int layoutResId, List<GoodsBean> data, boolean isPendant) {
        super(layoutResId, data);
        this.isPendant = isPendant;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView headView = helper.getView(R.id.iv_goods_image);
        if (item != null) {
            String imgUrl = "";
            // Looks up the catalog by goods id. A missing entry leaves the name unset, and the
            // image is loaded from imgUrl's initial value.
            if (isPendant) {
                HeadPendantItemBean pendantItem = DressUpManager.getPendantById(item.getGoodsId());
                if (pendantItem != null) {
                    imgUrl = UrlManager.getRealHeadPath(pendantItem.getImage());
                    helper.setText(R.id.tv_goods_name, pendantItem.getGoodsName());
                }
            } else {
                DynamicHeadItemBean pendantItem = DressUpManager.getDynamicHeadById(item.getGoodsId());
                if (pendantItem != null) {
                    imgUrl = UrlManager.getRealHeadPath(pendantItem.getImage());
                    helper.setText(R.id.tv_goods_name, pendantItem.getGoodsName());
                }
            }
            ImageUtil.displayWithCorner(headView, imgUrl, 2);

            helper.setText(R.id.tv_goods_date, DressUpAdapter.getDays(item.getExpireDay()))
                    .setBackgroundRes(R.id.tv_goods_date, getDaysBg(item.getExpireDay()));

            StarsLevelView starsLevelView = helper.getView(R.id.star_view);
            // The star view is made visible on each bind and shows the raw star level, without the
            // 2 to 6 range check used for the background.
            starsLevelView.setStartCount(item.getStarLeval());
            starsLevelView.setVisibility(View.VISIBLE);
            Log.i("mydata", "starLevel:" + item.getStarLeval());
            // A selected row with a star level outside 2 to 6 keeps its previous background image.
            if (helper.getAdapterPosition() == selectPosition ) {
                if (item.getStarLeval() >=2  && item.getStarLeval() <= 6 ) {
                    helper.setImageResource(R.id.iv_bg, levelBgRes[item.getStarLeval()-1]);
                }
            } else {
                //未选中的的图标
                helper.setImageResource(R.id.iv_bg, R.drawable.bg_pendant_un_select);
            }
            helper.addOnClickListener(R.id.iv_goods_image);

        }
    }

    /**
     * Selecting the same position twice clears the selection. The full rebind refreshes both the
     * old and the new selected rows.
     */
    public void setSelectPosition(int position) {
        if (selectPosition == position) {
            selectPosition = -1;
        } else {
            selectPosition = position;
        }
        notifyDataSetChanged();
    }

    /**
     * Maps days to a label background: 0 or 30 and up give level1, 7 to 29 give level2, and other
     * values give level3. For example, 29 returns level2.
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
