/*
 * Binds one gift record per row. It shows the sender's avatar, the name coloured by user type and
 * the time, then the gift image found by id in the static resource cache, then a count prefixed
 * with "X". Without sender info those views are not touched, and an unknown gift id leaves the
 * gift image as it was.
 */
package com.belvolio.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class FamilyFeedGiftAdapter extends BaseQuickAdapter<FamilyFeedBean.ReplayBeansBean, BaseViewHolder> {

    public FamilyFeedGiftAdapter(int layoutResId, List<FamilyFeedBean.ReplayBeansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyFeedBean.ReplayBeansBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvGiftSize = helper.getView(R.id.tv_gift_num);
        ImageView ivGift = helper.getView(R.id.iv_gift);
        FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBeanBean = item.getInfoBean();
        if (userInfoBeanBean != null) {
            String headUrl = UrlManager.getRealHeadPath(userInfoBeanBean.getHeadPicUrl());
            ImageUtil.displayImage(ivHead, headUrl, 0);
            // The avatar tap is reported through the base adapter's child-click listener.
            helper.addOnClickListener(R.id.iv_head);
            tvName.setText(userInfoBeanBean.getNickName());
            int identifyColor = FamilyUtil.getIdentifyColor(item.getUserType());
            tvName.setTextColor(identifyColor);
            tvDate.setText(DateTimeUtils.getFamilyTime(item.getCreateTime()));
        }
        // The gift image comes from cached static data looked up by id, not from the record
        // itself; a null result skips the image.
        GiftItemBean goodsData = StaticResourceManager.getInstance().getGoodsDataById(item.getGiftId());
        if (goodsData != null) {
            ImageUtil.displayImage(ivGift, UrlManager.getRealHeadPath(goodsData.getImage()), 0);

        }
        // For example, a gift number of 5 shows as X5.
        tvGiftSize.setText("X" + item.getGiftNum());
    }
}
