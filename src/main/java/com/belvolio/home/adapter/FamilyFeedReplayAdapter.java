/*
 * Renders each reply as a single styled line, with speaker names coloured by user type. A reply
 * aimed at another user reads "name, reply word, target name: content", with a separate colour
 * span on each name. A plain comment reads "name: content", with one span over the name. If the
 * user info a form needs is missing, the row's text is set empty.
 */
package com.belvolio.home.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.utils.AppUtils;

import java.util.List;

/**
 * 家族回复Adapter
 */
public class FamilyFeedReplayAdapter extends BaseQuickAdapter<FamilyFeedBean.ReplayBeansBean, BaseViewHolder> {

    public FamilyFeedReplayAdapter(int layoutResId, List<FamilyFeedBean.ReplayBeansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyFeedBean.ReplayBeansBean item) {
        TextView tvReplay = helper.getView(R.id.tv_replay);
        // Starts empty, so a row lacking the required user info clears the recycled text.
        SpannableString spannableString = new SpannableString("");
        if (item.isReplay()) {
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBean = item.getUserInfoBean();
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean toUserInfoBean = item.getToUserInfoBean();
            if (userInfoBean != null && toUserInfoBean != null) {
                StringBuilder stringBuilder = new StringBuilder(userInfoBean.getNickName());
                // End of the speaker span, taken before the space so only the name is coloured.
                int endIndex = stringBuilder.length();
                stringBuilder.append(" ");
                stringBuilder.append(AppUtils.getString(R.string.replay));
                stringBuilder.append(" ");
                // Start of the target name, after the reply word and its surrounding spaces.
                int size = stringBuilder.length();
                stringBuilder.append(toUserInfoBean.getNickName());
                stringBuilder.append(":");
                // Taken after the colon, so the target's span includes it. For example, a target
                // "Bo" starting at 10 gives a span from 10 to 13.
                int totalName = stringBuilder.length();
                String replay = item.getContent();
                stringBuilder.append(replay);
                ForegroundColorSpan userForegroundColor = new ForegroundColorSpan(FamilyUtil.getIdentifyColor(item.getUserType()));
                ForegroundColorSpan toUserForegroundColor = new ForegroundColorSpan(FamilyUtil.getIdentifyColor(item.getToUserType()));
                spannableString = new SpannableString(stringBuilder);
                // INCLUSIVE_EXCLUSIVE means text inserted at a span's start would take its colour,
                // but text at its end would not.
                spannableString.setSpan(userForegroundColor, 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(toUserForegroundColor, size, totalName, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } else {
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBeanBean = item.getUserInfoBean();
            if (userInfoBeanBean != null) {
                StringBuilder stringBuilder = new StringBuilder(userInfoBeanBean.getNickName());
                stringBuilder.append(":");
                // Here too the colon falls inside the coloured name span, e.g. "Ann:" spans 0 to
                // 4.
                int totalName = stringBuilder.length();
                stringBuilder.append(item.getContent());
                spannableString = new SpannableString(stringBuilder);
                ForegroundColorSpan replayForegroundColor = new ForegroundColorSpan(FamilyUtil.getIdentifyColor(item.getUserType()));
                spannableString.setSpan(replayForegroundColor, 0, totalName, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        tvReplay.setText(spannableString);
    }
}
