/*
 * Shows a row of liked users' avatars with rounded corners, on a background chosen by sex. Taps on
 * an avatar go to the adapter's item-child click listener.
 */
package com.belvolio.home.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<LikeBean, BaseViewHolder> {

    public LikeAdapter(int layoutResId, List<LikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeBean item) {
        // Sex value 1 picks the boy-style background, and any other value, including 0 or unknown,
        // picks the girl-style one.
        helper.setBackgroundRes(R.id.ll_online,item.getSex()==1? R.drawable.shape_user_sex_boy_cor_5:R.drawable.shape_user_sex_girl_cor_5);
        ImageView ivFamilyPic = helper.getView(R.id.iv_room_online_list_pic);
        // Registering the avatar as a child click lets the host tell which user was tapped through
        // the adapter's item-child click callback.
        helper.addOnClickListener(R.id.iv_room_online_list_pic);
        // The avatar image is drawn with a corner radius of 5.
        ImageUtil.displayWithCorner(ivFamilyPic,UrlManager.getRealHeadPath(item.getHeadPicUrl()),5);
    }
}
