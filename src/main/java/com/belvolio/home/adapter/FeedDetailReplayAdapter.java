/*
 * Binds replies under a feed. Each shows the author's head, a nickname coloured by user type, the
 * date and the content. A reply to another user is prefixed with the replay string and that user's
 * name, and only the name is coloured, by the target's type. A like counter and icon reflect
 * whether the current item is liked. Taps on the like, more and head views go to the adapter's
 * child-click listener.
 */
package com.belvolio.home.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;

import java.util.List;

public class FeedDetailReplayAdapter extends BaseQuickAdapter<FamilyFeedBean.ReplayBeansBean, BaseViewHolder> {

    /**
     * Text colour of the like count when the reply is liked.
     */
    int colorLike = Color.parseColor("#FF4B6D");

    public FeedDetailReplayAdapter(int layoutResId, List<FamilyFeedBean.ReplayBeansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyFeedBean.ReplayBeansBean item) {
        FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBeanBean = item.getUserInfoBean();
        // Rows without author info are left unbound, and no child clicks are registered for them.
        if (userInfoBeanBean != null) {
            helper.setText(R.id.tv_nick_name, userInfoBeanBean.getNickName());
            TextView nickNameView = helper.getView(R.id.tv_nick_name);
            nickNameView.setTextColor( FamilyUtil.getIdentifyColor(item.getUserType()));
            String realHeadPath = UrlManager.getRealHeadPath(userInfoBeanBean.getHeadPicUrl());
            ImageView headView = helper.getView(R.id.iv_head);
            ImageUtil.displayImage(headView, realHeadPath,0);
            helper.setText(R.id.tv_date,DateTimeUtils.getFamilyTime(item.getCreateTime()));
            // Content stays empty when the item is a reply but carries no target user info.
            CharSequence content = "";
            if(item.isReplay()){
                FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean toUserInfoBean = item.getToUserInfoBean();
                if(toUserInfoBean!=null){
                    StringBuilder builder = new StringBuilder(AppUtils.getString(R.string.replay));
                    // The span covers only the target name and its colon. For example, with a
                    // 6-character prefix and the name "Ann", "Ann:" runs from start=6 to end=10,
                    // so the reply text after it keeps the default colour.
                    int start = builder.length();
                    String toNickName = toUserInfoBean.getNickName() + ":";
                    builder.append(toNickName);
                    int end = builder.length();
                    builder.append(item.getContent());
                    SpannableString spannableString = new SpannableString(builder);
                    spannableString.setSpan(new ForegroundColorSpan(FamilyUtil.getIdentifyColor(item.getToUserType())),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    content = spannableString;
                }
            }else {
                content = item.getContent();
            }
            helper.setText(R.id.tv_replay,content);
            TextView likeText = helper.getView(R.id.tv_like);
            ImageView likeImge = helper.getView(R.id.iv_like);
            int likeNumber = item.getLikeNumber();
            // An unliked reply uses white text and the plain icon. A liked reply uses colorLike
            // and the selected icon. Both states are set because rows are recycled.
            if(!item.isIsLike()){
                likeText.setTextColor(Color.WHITE);
                likeImge.setImageResource(R.drawable.icon_like);
            }else{
                likeText.setTextColor(colorLike);
                likeImge.setImageResource(R.drawable.icon_like_selected);
            }
            likeText.setText(String.valueOf(likeNumber));
            LogUtils.iTag("mydata","likeNumber:"+likeNumber+",islIKE:"+item.isIsLike());
            helper.addOnClickListener(R.id.iv_like,R.id.iv_more,R.id.iv_head);
        }

    }
}
