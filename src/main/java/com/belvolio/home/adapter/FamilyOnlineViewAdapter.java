/*
 * Binds member heads as rounded images with a background shape chosen by sex. Every head except
 * the first gets a negative start margin, so the heads overlap. When the list holds at least three
 * members, the last one also shows the ll_online and iv_more views. Rows whose infoBean is null
 * are not bound at all.
 */
package com.belvolio.home.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;

import java.util.List;

public class FamilyOnlineViewAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {
    public FamilyOnlineViewAdapter(int layoutResId, List<FamilyMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        ImageView headView = helper.getView(R.id.iv_room_online_list_pic);
        FamilyMemberBean.InfoBeanBean infoBean = item.getInfoBean();
        if (infoBean != null) {
            ImageUtil.displayWithCorner(headView, UrlManager.getRealHeadPath(infoBean.getHeadPicUrl()), 5);
            // A sex value of 1 selects the boy shape, and any other value selects the girl shape.
            if (infoBean.getSex() == 1) {
                helper.setImageResource(R.id.iv_bg, R.drawable.shape_user_sex_boy_cor_5);
            } else {
                helper.setImageResource(R.id.iv_bg, R.drawable.shape_user_sex_girl_cor_5);
            }
            FrameLayout contentLayout = helper.getView(R.id.layout_content);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            // Position 0 keeps a zero start margin. Every later head is pulled 8dp left over the
            // previous one.
            if (helper.getAdapterPosition() == 0) {
                margin.setMarginStart(0);
            } else {
                margin.setMarginStart(ScreenUtil.dp2px(-8));
            }
            // True is passed for the last row only when there are at least three items, and false
            // for every other row. With 3 members, position 2 gets true. With 2 members, no row
            // does.
            if (helper.getAdapterPosition() == getData().size() - 1 && getData().size() >= 3) {
                helper.setGone(R.id.ll_online, true);
                helper.setGone(R.id.iv_more, true);
            } else {
                helper.setGone(R.id.ll_online, false);
                helper.setGone(R.id.iv_more, false);
            }

        }
    }
}
