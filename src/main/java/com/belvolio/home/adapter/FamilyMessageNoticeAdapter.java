/*
 * Binds family message notices, which are comments, likes and gifts on feeds or on replies. Each
 * row shows the sender's head, a nickname coloured by user type, and a formatted time. A preview
 * of the targeted feed is either its first image or its text. An action area then shows the
 * comment text, a like icon, or a gift image with its count. Unread rows get a faint background.
 * The isXxx flags on FamilyMessageBean pick both which preview is used and which action views are
 * visible.
 */
package com.belvolio.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;

import java.util.List;

public class FamilyMessageNoticeAdapter extends BaseQuickAdapter<FamilyMessageBean, BaseViewHolder> {
    public FamilyMessageNoticeAdapter(int layoutResId, List<FamilyMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMessageBean item) {
        View bgView = helper.getView(R.id.bg_view);
        ImageView headView = helper.getView(R.id.iv_head);
        ImageView likeView = helper.getView(R.id.iv_like);
        TextView commentView = helper.getView(R.id.tv_comment);
        ImageView feedImage = helper.getView(R.id.iv_feed);
        TextView feedView = helper.getView(R.id.tv_feed);
        TextView giftNumView = helper.getView(R.id.tv_gift_num);
        ImageView giftView = helper.getView(R.id.iv_gift);
        TextView nickNameView = helper.getView(R.id.tv_nick_name);
        TextView dateView = helper.getView(R.id.tv_date);
        // unread highlight
        if (!item.isLook()) {
            // Both alphas are set explicitly because rows are recycled. An unread row gets 0.1,
            // and a read row goes back to 0.
            bgView.setAlpha(0.1f);
        } else {
            bgView.setAlpha(0f);
        }
        // basic data
        String realHeadPath = UrlManager.getRealHeadPath(item.getHeadPic());
        ImageUtil.displayImage(headView, realHeadPath, 0);
        nickNameView.setText(item.getNickName());
        // The nickname colour comes from FamilyUtil, keyed by the sender's user type.
        nickNameView.setTextColor(FamilyUtil.getIdentifyColor(item.getUserType()));
        dateView.setText(DateTimeUtils.getFamilyTime(item.getTime()));
        FamilyMessageBean.FeedBean feedbean = item.getFeed();
        LogUtils.iTag("mydata", "feed："+feedbean);
        // Everything below needs the feed. When it is null, only the background, head, name and
        // date are bound.
        if (feedbean != null) {
            // Feed-targeted messages show the first image when the feed has any images. Otherwise
            // they show text, and a feed of type "notice" shows the fixed string resource instead
            // of its own content.
            if (item.isCommentFeed() || item.isLikeFeed() || item.isSendGift()) {
                LogUtils.iTag("mydata", "评论动态："+helper.getAdapterPosition());
                if(feedbean.getImages()!=null&&feedbean.getImages().size()>0){
                    feedImage.setVisibility(View.VISIBLE);
                    feedView.setVisibility(View.GONE);
                    ImageUtil.displayImage(feedImage,  UrlManager.getRealHeadPath(feedbean.getImages().get(0)),0);
                }else {
                    if("notice".equals(feedbean.getType())){
                        feedImage.setVisibility(View.GONE);
                        feedView.setVisibility(View.VISIBLE);
                        feedView.setText(AppUtils.getString(R.string.all_the_face));
                    }else{
                        feedImage.setVisibility(View.GONE);
                        feedView.setVisibility(View.VISIBLE);
                        feedView.setText(feedbean.getContent());
                    }
                }
            } else if (item.isCommentReply() || item.isLikeReply()) {
                LogUtils.iTag("mydata", "评论回复："+helper.getAdapterPosition());
                feedImage.setVisibility(View.GONE);
                feedView.setVisibility(View.VISIBLE);
                feedView.setText(feedbean.getContent());
            }
            // The action area is chosen from the same flags. Comment rows show the message text.
            // The like icon is set INVISIBLE rather than GONE, so it keeps its layout space.
            if (item.isCommentFeed() || item.isCommentReply()) {
                // 评论
                likeView.setVisibility(View.INVISIBLE);
                giftView.setVisibility(View.GONE);
                giftNumView.setVisibility(View.GONE);
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(item.getMessage());

            } else if (item.isLikeFeed() || item.isLikeReply()) {
                // 点赞
                likeView.setVisibility(View.VISIBLE);
                giftView.setVisibility(View.GONE);
                giftNumView.setVisibility(View.GONE);
                commentView.setVisibility(View.INVISIBLE);
            } else if (item.isSendGift()) {
                // 礼物
                likeView.setVisibility(View.GONE);
                giftView.setVisibility(View.VISIBLE);
                giftNumView.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.INVISIBLE);
                // The gift image is looked up by the item's good id in StaticResourceManager. When
                // no gift matches, the gift image and count views are made visible but left unset.
                GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(item.getGoodId());
                if (goodsDataById != null) {
                    ImageUtil.displayImage(giftView, UrlManager.getRealHeadPath(goodsDataById.getImage()),0);
                    // The item's number is passed as a string into the x_gift_num format. For
                    // example, a number of 5 supplies the argument "5".
                    giftNumView.setText(String.format(AppUtils.getString(R.string.x_gift_num), String.valueOf(item.getNumber())));
                }
            }
        }


    }
}
