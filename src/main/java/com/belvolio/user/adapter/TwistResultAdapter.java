/*
 * Renders one gashapon draw result per row: star rating, count, remaining-days label with a colour
 * chosen by getDaysBg, and a star-level background. It then compares the goods type string with
 * the five constants at the bottom to show an image, a styled nickname or a badge. Pendant,
 * nickname, badge and dynamic-head details come from DressUpManager lookups by goods id, while
 * chips use the image URL carried on the result itself. Types outside those five keep whatever
 * visibility the recycled row already had.
 */
package com.belvolio.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.user.view.StarView;
import com.belvolio.widget.NikeNameTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class TwistResultAdapter extends BaseQuickAdapter<GashaponResult, BaseViewHolder> {

    /**
     * Indexed by star level minus one, so levels 1 and 2 share the first drawable and level 6 maps
     * to the last. The star level must be 1 to 6 for the background lookup in convert to stay
     * inside this six-entry array.
     */
    private int[] levelBgRes = {R.drawable.twist_result_level_2,
            R.drawable.twist_result_level_2,
            R.drawable.twist_result_level_3,
            R.drawable.twist_result_level_4,
            R.drawable.twist_result_level_5,
            R.drawable.twist_result_level_6,};

    public TwistResultAdapter(int layoutResId, List<GashaponResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GashaponResult item) {
        StarView startsView = helper.getView(R.id.star_view);
        startsView.setStartLevel(item.getStarLeval());
        helper.setText(R.id.tv_gift_num, "X" + String.valueOf(item.getNum()));
        TextView textView = helper.getView(R.id.tv_days);
        FrameLayout bgLayout = helper.getView(R.id.bg_layout);
        NikeNameTextView tvGift = helper.getView(R.id.tv_gift);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageView ivBadge = helper.getView(R.id.iv_badge);
        textView.setText(DressUpAdapter.getDays(item.getExpireDay()));
        textView.setBackgroundResource(getDaysBg(item.getExpireDay()));
        bgLayout.setBackgroundResource(levelBgRes[item.getStarLeval() - 1]);

        String type = item.getGoodsType();
        if (TextUtils.equals(TwistResultAdapter.headPendant, type)) {
            tvGift.setVisibility(View.GONE);
            ivBadge.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            HeadPendantItemBean itemBean = DressUpManager.getPendantById(item.getGoodsId());
            if (itemBean != null) {
                // Pendants and chips load with a corner argument of 2, dynamic heads with 20.
                ImageUtil.displayWithCorner(ivIcon, UrlManager.getRealHeadPath(itemBean.getImage()), 2);
            }
        } else if (TextUtils.equals(colorfulNick, type)) {
            tvGift.setVisibility(View.VISIBLE);
            ivBadge.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
            // The colorful-nick preview shows the logged-in user's own nickname and then applies
            // the catalog entry's type and colour to it. Without a catalog entry the text stays
            // unstyled.
            tvGift.setText(UserManager.getInstance().getUserBean().getNickName());
            ColorNickItemBean itemBean = DressUpManager.getColorNameById(item.getGoodsId());
            if (itemBean != null) {
                tvGift.setType(itemBean.getType(), itemBean.getColor());
            }
        } else if (TextUtils.equals(TwistResultAdapter.badge, type)) {
            ivBadge.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            tvGift.setVisibility(View.GONE);
            BadgeItemBean itemBean = DressUpManager.getBadgeById(item.getGoodsId());
            if (itemBean != null) {
                ImageUtil.displayImage(ivBadge, UrlManager.getRealHeadPath(itemBean.getImage()), R.drawable.icon_coins);
            }
        } else if (TextUtils.equals(TwistResultAdapter.dynamicHead, type)) {
            tvGift.setVisibility(View.GONE);
            ivBadge.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            DynamicHeadItemBean itemBean = DressUpManager.getDynamicHeadById(item.getGoodsId());
            if (itemBean != null) {
                ImageUtil.displayWithCorner(ivIcon, UrlManager.getRealHeadPath(itemBean.getImage()), 20);
            }
        } else if (TextUtils.equals(TwistResultAdapter.chip, type)) {
            tvGift.setVisibility(View.GONE);
            ivBadge.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            // Chips have no catalog lookup; the image path comes from the result's goods image
            // field.
            ImageUtil.displayWithCorner(ivIcon, UrlManager.getRealHeadPath(item.getGoodsImage()), 2);
        }
    }


    /**
     * Maps remaining days to a label background: 0 and 30 or more give level1, 7 to 29 give
     * level2, and everything else, including 1 to 6 and negatives, gives level3. For example, 10
     * returns level2 and 3 returns level3.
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

    /**
     * Goods type values compared with GashaponResult.getGoodsType in convert. The comparison
     * through TextUtils.equals is exact and case-sensitive.
     */
    public static final String headPendant = "headPendant";
    public static final String colorfulNick = "colorfulNick";
    public static final String badge = "badge";
    public static final String dynamicHead = "dynamicHead";
    public static final String chip = "chip";
}
