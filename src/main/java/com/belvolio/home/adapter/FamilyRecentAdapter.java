/*
 * Binds a FamilyHistoryBean row with a head image, the family logo, the family name and its user
 * count. Image paths go through UrlManager before loading.
 */
package com.belvolio.home.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyHistoryBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class FamilyRecentAdapter extends BaseQuickAdapter<FamilyHistoryBean, BaseViewHolder> {
    public FamilyRecentAdapter(int layoutResId, List<FamilyHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyHistoryBean item) {
        ImageView headView = helper.getView(R.id.image_view);
        ImageUtil.displayImage(headView, UrlManager.getRealHeadPath(item.getHeadPicUrl()),0);
        ImageView imageView = helper.getView(R.id.iv_logo);
        ImageUtil.displayImage(imageView, UrlManager.getRealHeadPath(item.getFamilyImage()),0);
        helper.setText(R.id.tv_recent_family_name, item.getFamilyName());
        // The count is converted to a String. An int passed to setText would be taken as a string
        // resource id.
        helper.setText(R.id.tv_person_count, String.valueOf(item.getUserCount()));
    }
}
