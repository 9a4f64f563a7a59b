/*
 * Binds one recommended user per list row: avatar, nickname, badge, signature, city, last-login
 * text, sex and age, and level. The user's dress-up data is shared by the avatar, nickname and
 * badge views, so the head picture and sex are copied into it first.
 */
package com.belvolio.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.utils.DateTimeUtils;

/**
 * Adapter for recommended users. Each row's layout comes from the resource id given to the
 * constructor, and BaseQuickAdapter calls convert once per bound row.
 */
public class FindFriendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    public FindFriendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendBean bean) {
        UserHeadImage imageView = holder.getView(R.id.iv_recommend_head);
        NikeNameTextView textView = holder.getView(R.id.tv_online_nickname);
        BadgeView badgeView = holder.getView(R.id.bv_user);
        // The dress-up object is changed in place below, so the bean keeps the head URL and sex
        // that are written here. When the server sent no dress-up data, a new empty one is used so
        // the three widgets still get an object.
        DressUpBean dressBean = bean.getDressBean();
        if (dressBean == null) {
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = bean.getHeadPicUrl();
        dressBean.sex = bean.getSex();
        imageView.setHeadData(dressBean);
        textView.setDressBean(dressBean);
        badgeView.setDressUp(dressBean, false);

        holder.setText(R.id.tv_online_nickname, bean.getNickName());
        TextView signatureText = holder.getView(R.id.tv_signature);
        signatureText.setText(bean.getSignature());
        // An empty or null signature hides the line completely (GONE), so it takes no space in the
        // row.
        signatureText.setVisibility(TextUtils.isEmpty(bean.getSignature())?View.GONE:View.VISIBLE);
        long time = bean.getLastLoginTime();
        CountryView locationTv = holder.getView(R.id.tv_country);
        locationTv.setData(bean.getCity());
        holder.setText(R.id.tv_user_time, DateTimeUtils.onlineColor(time));
        SexAgeView sexAgeView = holder.getView(R.id.sex_age_setting);
        sexAgeView.setData(bean.getBirthday(), bean.getSex());
        LevelView likeLevelBean = holder.getView(R.id.ll_level);
        // Without level info the LevelView is not touched and keeps whatever it showed before.
        if (bean.getLevelInfoBean() != null) {
            likeLevelBean.setLevel(bean.getLevelInfoBean().getLevel());
        }
    }
}
