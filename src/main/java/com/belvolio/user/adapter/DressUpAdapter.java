/*
 * Binds each dress-wall special item to a row. The item's goods id is looked up as a head pendant,
 * and the pendant supplies the row's image, its name and a background picked from its star level.
 * A row whose pendant isn't found gets no binding, so its views keep what they last showed. The
 * static getDays formats an expiry day count, and the goods adapters reuse it.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Locale;

public class DressUpAdapter extends BaseQuickAdapter<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean, BaseViewHolder> {
    /**
     * Indexed by star minus one, so entries 1 to 5 serve stars 2 to 6. Entry 0 repeats the level-2
     * drawable and is the fallback for any other star value.
     */
    private int[] levelBgRes = new int[]{R.drawable.bg_dress_wall_level2, R.drawable.bg_dress_wall_level2, R.drawable.bg_dress_wall_level3, R.drawable.bg_dress_wall_level4, R.drawable.bg_dress_wall_level5, R.drawable.bg_dress_wall_level6};

    public DressUpAdapter(int layoutResId, @Nullable ArrayList<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean item) {
        HeadPendantItemBean headPendant = DressUpManager.getPendantById(item.getGoodsId());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        if (headPendant != null) {
            ImageUtil.displayWithCorner(ivIcon, UrlManager.getRealHeadPath(headPendant.getImage()), 8);
            helper.setText(R.id.tv_days, headPendant.getGoodsName());
            // Example: star 4 gives levelBgRes[3], the level-4 drawable. Star 1 or 7 falls to the
            // else branch and gets entry 0.
            if (item.getStar() >= 2 && item.getStar() <= 6) {
                helper.setBackgroundRes(R.id.cl_base_color, levelBgRes[item.getStar() - 1]);
            } else {
                helper.setBackgroundRes(R.id.cl_base_color, levelBgRes[0]);
            }
        }
    }

    /**
     * A day count of 0 means permanent, and 1 to 10 use the days_1_10 pattern. Every other value,
     * negatives included, uses the general days pattern. For example, 7 formats days_1_10 with 7
     * and 30 formats days with 30. Locale.US keeps the digits ASCII whatever the device locale.
     */
    public static String getDays(int day) {
        if (day == 0) {
            return AppUtils.getString(R.string.permanent);
        } else if (day > 0 && day <= 10) {
            return String.format(Locale.US, AppUtils.getString(R.string.days_1_10), day);
        } else {
            return String.format(Locale.US, AppUtils.getString(R.string.days), day);
        }
    }
}
