/*
 * Binds one room per row: a rounded cover image, the title, the owner's name and an online-count
 * line. The hot icon is visible at six or more users, so 6 shows it and 5 hides it.
 */
package com.belvolio.home.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;
import java.util.Locale;

public class FamilyInRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public FamilyInRoomAdapter(int layoutResId, List<RoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        // Locale.US keeps the count's digits in one fixed form whatever the device language is.
        String onlineContent = String.format(Locale.US, AppUtils.getString(R.string.online_tip), item.getRoomUserCount());
        ImageUtil.displayWithCorner((ImageView) helper.getView(R.id.iv_head), UrlManager.getRealHeadPath( item.getRoomPicUrl()),0);
        helper.setText(R.id.tv_room_title, item.getRoomTitle())
                .setVisible(R.id.iv_hot, item.getRoomUserCount() >= 6)
                .setText(R.id.tv_room_id, onlineContent);
        RoomBean.InfoBeanBean infoBeanBean = item.getInfoBean();
        // Without owner info the owner-name view is not touched.
        if (infoBeanBean != null) {
            helper.setText(R.id.tv_room_owner_name, infoBeanBean.getNickName());
        }
    }
}
