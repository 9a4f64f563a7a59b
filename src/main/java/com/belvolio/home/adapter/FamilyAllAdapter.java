/*
 * Fills each family row with two images from paths resolved by UrlManager, the family name and the
 * member count.
 */
package com.belvolio.home.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class FamilyAllAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {


    public FamilyAllAdapter(int layoutResId, List<FamilyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {
        ImageUtil.displayImage((ImageView) helper.getView(R.id.image_view), UrlManager.getRealHeadPath(item.getHeadPicUrl()),0);
        ImageUtil.displayImage((ImageView) helper.getView(R.id.iv_logo), UrlManager.getRealHeadPath(item.getFamilyImage()),0);
        helper.setText(R.id.tv_name, item.getFamilyName());
        // String.valueOf is needed because BaseViewHolder also has setText(int, int), which would
        // read the count as a string resource id.
        helper.setText(R.id.tv_person_count, String.valueOf(item.getUserCount()));

    }
}
