/*
 * Lists the awards of a first-recharge offer. Each row shows an image, a name followed by "X" and
 * the count, and a price. An award with a positive special id takes its image and name from the
 * static gift resources, and falls back to its own fields when that lookup returns null.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class FirstRechargeGiftAdapter extends BaseQuickAdapter<FirstRechargeBean.AwardBeansBean, BaseViewHolder> {
    public FirstRechargeGiftAdapter(int layoutResId, @Nullable List<FirstRechargeBean.AwardBeansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstRechargeBean.AwardBeansBean item) {
        ImageView ivGift = helper.getView(R.id.iv_gift);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvValue = helper.getView(R.id.tv_value);
        String image = UrlManager.getRealHeadPath(item.getImage());
        String name = item.getName();
        // Example: special 0 keeps the award's own image and name. Special 12, if found in the
        // static resources, shows that gift's image and gift name, while the count and the price
        // still come from the award.
        if (item.getSpecial() > 0) {
            GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(item.getSpecial());
            if (giftItemBean != null) {
                image = UrlManager.getRealHeadPath(giftItemBean.getImage());
                name = giftItemBean.getGiftName();
            }
        }
        ImageUtil.displayImage(ivGift, image, 0);
        // A name "Rose" with number 3 shows "RoseX3".
        tvContent.setText(name + "X" + item.getNumber());
        tvValue.setText(String.valueOf(item.getPrice()));
    }
}
