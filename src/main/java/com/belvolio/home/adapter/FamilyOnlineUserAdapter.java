/*
 * Binds family members that have a head image. Each row shows the nickname, coloured by member
 * type, and an identity icon chosen from the same type through FamilyUtil. The head image is
 * registered as a child click on every row.
 */
package com.belvolio.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class FamilyOnlineUserAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {
    public FamilyOnlineUserAdapter(int layoutResId, List<FamilyMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        // init view
        ImageView headView = helper.getView(R.id.iv_head);
        // init data
        FamilyMemberBean.InfoBeanBean infoBean = item.getInfoBean();
        // When infoBean is null, the head, name and identity views are not bound, but the head
        // click is still registered below.
        if (infoBean != null) {
            ImageUtil.displayImage(headView, UrlManager.getRealHeadPath(infoBean.getHeadPicUrl()), 0);
            TextView nickNameView = helper.getView(R.id.tv_nick_name);
            nickNameView.setText(infoBean.getNickName());
            nickNameView.setTextColor(FamilyUtil.getIdentifyColor(item.getType()));
            // identify
            ImageView identifyView = helper.getView(R.id.iv_identify);
            // A type of -1 hides the identity icon. Any other type shows the resource FamilyUtil
            // returns for it.
            if (item.getType() != -1) {
                identifyView.setVisibility(View.VISIBLE);
                int identifyRes = FamilyUtil.getIdentifyRes(item.getType());
                identifyView.setImageResource(identifyRes);
            } else {
                identifyView.setVisibility(View.GONE);
            }

        }
        // Sits outside the null check, so every row's head reports clicks to the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.iv_head);
    }
}
