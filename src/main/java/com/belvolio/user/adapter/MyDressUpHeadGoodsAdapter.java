/*
 * Lists the user's owned head items (dynamic heads and pendants) in sections with level headers,
 * and tracks one selected row. `setNewData` picks the selection from item status before binding.
 * `convert` looks up each item's image in `DressUpManager` by goods id. It shows the remaining
 * days on a colour-coded badge and gives the selected row a background chosen by star level.
 * `setSelectPosition` lets callers move the selection and redraws all rows.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class MyDressUpHeadGoodsAdapter extends BaseSectionQuickAdapter<MyDressupUiBean, BaseViewHolder> {

    /**
     * Indexed by star minus one. Star 3 maps to index 2, `my_dress_bg_select_3`. `convert` only
     * reads indices 1 to 5, because it accepts stars 2 to 6.
     */
    private int[] levelBgRes = {R.drawable.my_dress_bg_select_2, R.drawable.my_dress_bg_select_2, R.drawable.my_dress_bg_select_3, R.drawable.my_dress_bg_select_4, R.drawable.my_dress_bg_select_5, R.drawable.my_dress_bg_select_6};

    /**
     * Compared with the holder's adapter position, so headers count as positions too. -1 means no
     * row is selected.
     */
    private int selectPosition = -1;

    public MyDressUpHeadGoodsAdapter(int layoutResId, int sectionHeadResId, List<MyDressupUiBean> data) {
        super(layoutResId, sectionHeadResId, data);

    }

    /**
     * Redraws every row only when the value actually changes, so repeated calls with the same
     * position cost nothing.
     */
    public void setSelectPosition(int selectPosition) {
        if (this.selectPosition != selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }


    /**
     * Selects the last item whose status is 1 before handing the data to the base class, so the
     * first bind already shows it. If no item matches, nothing is selected.
     */
    @Override
    public void setNewData(List<MyDressupUiBean> data) {
        // Reset first so that a selection from an earlier list does not carry over when no item in
        // the new list has status 1.
        this.selectPosition = -1;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = data.get(i).beansBean;
                if (specialBeansBean != null && specialBeansBean.getStatus() == 1) {
                    this.selectPosition = i;
                }
            }

        }
        super.setNewData(data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, MyDressupUiBean item) {
        holder.setText(R.id.tv_good_level, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDressupUiBean item) {
        ImageView image = helper.getView(R.id.iv_goods_image);
        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean beansBean = item.beansBean;
        if (beansBean != null) {
            int goodsId = beansBean.getGoodsId();
            // Only the exact type "dynamicHead" uses the dynamic-head catalogue; any other type,
            // including null, is looked up as a pendant. If the lookup finds nothing, no image is
            // loaded for this bind.
            if ("dynamicHead".equals(beansBean.getGoodsType())) {
                DynamicHeadItemBean dynamicHeadItemBean = DressUpManager.getDynamicHeadById(goodsId);
                if (dynamicHeadItemBean != null) {
                    ImageUtil.displayWithCorner(image, UrlManager.getRealHeadPath(dynamicHeadItemBean.getImage()), 0, 0);
                }
            } else {
                HeadPendantItemBean headPendantItemBean = DressUpManager.getPendantById(goodsId);
                if (headPendantItemBean != null) {
                    ImageUtil.displayWithCorner(image, UrlManager.getRealHeadPath(headPendantItemBean.getImage()), 0, 0);
                }
            }

            // The server's expire value is the default. When both start and end times are set, the
            // days are recomputed from the end time instead.
            int expire = beansBean.getExpire();
            if ((beansBean.getEndTime() != 0 && beansBean.getStartTime() != 0)) {//礼物有效期
                expire = DateTimeUtils.getDay(beansBean.getEndTime());
            }

            String days = DressUpAdapter.getDays(expire);
            helper.setText(R.id.tv_goods_date, days)
                    .setBackgroundRes(R.id.tv_goods_date, getDaysBg(expire));

            // A selected row whose star is outside 2 to 6 gets no new background image. An
            // unselected row always gets the plain unselected background.
            if (helper.getAdapterPosition() == selectPosition) {
                if (beansBean.getStar() >= 2 && beansBean.getStar() <= 6) {
                    helper.setImageResource(R.id.iv_bg, levelBgRes[beansBean.getStar() - 1]);
                }
            } else {
                helper.setImageResource(R.id.iv_bg, R.drawable.my_dress_bg_unselect_6);
            }
        }
    }

    /**
     * Picks the badge background from a day count. 0 or 30 and above gives level1, 7 to 29 gives
     * level2, and anything else (1 to 6 or negative) gives level3. For example, 10 days gives
     * level2.
     */
    public int getDaysBg(int daysInt) {
        int daysBgRes;
        if (daysInt == 0 || daysInt >= 30) {
            daysBgRes = R.drawable.shape_goods_days_level1;
        } else if (daysInt >= 7) {
            daysBgRes = R.drawable.shape_goods_days_level2;
        } else {
            daysBgRes = R.drawable.shape_goods_days_level3;
        }
        return daysBgRes;
    }
}
