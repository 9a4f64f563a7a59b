/*
 * Binds notice-history rows for a list. convert picks a binder by item type: 5 goes to cp, 6 to
 * soul, and any other value to old. Each binder looks up gift details in the StaticResourceManager
 * cache, builds the description text, registers the head and go-room click targets, loads both
 * users' heads and plays the slide animation when the layout has one. Because holders are
 * recycled, each binder hides the optional views (iv_soul, tv_like) that the other types show.
 * Only cp adds a like button that calls the server and updates the count in place.
 */
package com.belvolio.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;

public class AppNoticeAdapter extends BaseQuickAdapter<NoticeHistoryBean, BaseViewHolder> {
    private boolean isTop;

    public AppNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void isTop(boolean isTop) {
        this.isTop = isTop;
    }


    @Override
    protected void convert(BaseViewHolder helper, NoticeHistoryBean item) {
        // Dispatch on the notice type: 5 and 6 have their own binders, and every other value,
        // unknown ones included, falls through to old.
        if (item.getType() == 5) {
            cp(helper, item);
        } else if (item.getType() == 6) {
            soul(helper, item);
        } else {
            old(helper, item);
        }
    }

    /**
     * Binds type 6 notices. It shows iv_soul with the gift image and hides tv_like, which a holder
     * last used by cp may still be showing.
     */
    private void soul(BaseViewHolder helper, NoticeHistoryBean item) {
        View tvLike = helper.getView(R.id.tv_like);
        // Guarded because getView returns null when the row layout has no view with this id.
        if (tvLike != null) {
            tvLike.setVisibility(View.GONE);
        }

        // Looks the gift up by the notice's goodsId. On a cache miss, a bean built from the
        // notice's own image and name keeps the row from losing its picture and text.
        GiftItemBean giftItem = StaticResourceManager.getInstance().getGoodsDataById(item.getNotice().getGoodsId());
        if (giftItem == null) {
            giftItem = new GiftItemBean();
            giftItem.setImage(item.getNotice().getImage());
            giftItem.setName(item.getNotice().getName());
        }
        ImageView ivSoul = helper.getView(R.id.iv_soul);
        ivSoul.setVisibility(View.VISIBLE);
        ImageUtil.displayStaticImage(ivSoul, UrlManager.getRealHeadPath(giftItem.getImage()));

        String fromUserName = item.getFromUserNikeName();
        String toUserName = item.getToUserNikeName();
        String goodsName = giftItem.getGiftName();

        // The text joins the two nicknames with a literal connector and then the goods name.
        // setGone shows the go-room view only when the item is online and removes it from layout
        // otherwise. The addOnClickListener ids report clicks to the adapter's child-click
        // listener, which the owner handles.
        helper.setText(R.id.tv_global_desc, CTextUtils.getBuilder(fromUserName)
                .setForegroundColor(Color.parseColor("#FFCD00")).append(" ").append("和").append(" ")
                .append(toUserName).setForegroundColor(Color.parseColor("#FFCD00"))
                .append(" 打造了").append(goodsName)
                .create())
                .addOnClickListener(R.id.civ_notice_global_from_head)
                .addOnClickListener(R.id.civ_notice_global_to_head)
                .setGone(R.id.ll_notice_go_room, item.isOnline())
                .addOnClickListener(R.id.ll_notice_go_room)
                .setText(R.id.tv_global_notice_time, DateTimeUtils.getActiveStringByNow(item.getCreateTime()));
        UserHeadImage civFromHead = helper.getView(R.id.civ_notice_global_from_head);
        UserHeadImage civToHead = helper.getView(R.id.civ_notice_global_to_head);
        ImageView noticeGiftImage = helper.getView(R.id.civ_notice_global_gift_image);
        DressUpBean fromDressBean = item.getFromUserDressBean();
        DressUpBean toDressBean = item.getToUserDressBean();

        // Writes the head picture URL into the item's own dress-up bean before handing it to the
        // head view, so that bean must not be null.
        fromDressBean.headPicImage = item.getFromUserHeadImg();
        civFromHead.setHeadData(fromDressBean);
        civFromHead.setBorderColor(2, Color.parseColor("#FFCD00"));

        toDressBean.headPicImage = item.getToUserHeadImg();
        civToHead.setHeadData(toDressBean);
        civToHead.setBorderColor(2, Color.parseColor("#FFCD00"));

        ImageUtil.displayStaticImage(noticeGiftImage, UrlManager.getRealHeadPath(giftItem.getImage()));
        ImageView ivAnim = helper.getView(R.id.iv_anim);
        if (ivAnim != null) {
            ivAnim.setVisibility(View.VISIBLE);
            // RTL layouts load the mirrored animation resource. The cast holds only while both
            // resources define a translate animation.
            TranslateAnimation anim = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, AppUtils.isRTL() ? R.anim.rlt_top_notice_anim : R.anim.top_notice_anim);
            ivAnim.startAnimation(anim);
        }
    }

    /**
     * Binds type 5 notices. It hides iv_soul and shows tv_like with a like count and a click
     * handler.
     */
    private void cp(BaseViewHolder helper, NoticeHistoryBean item) {
        View ivSoul = helper.getView(R.id.iv_soul);
        if (ivSoul != null) {
            ivSoul.setVisibility(View.GONE);
        }
        GiftItemBean giftItem = StaticResourceManager.getInstance().getGoodsDataById(item.getNotice().getGoodsId());
        if (giftItem == null) {
            giftItem = new GiftItemBean();
            giftItem.setImage(item.getNotice().getImage());
            giftItem.setName(item.getNotice().getName());
        }

        String fromName = item.getFromUserNikeName();
        // Unlike soul, the connector and closing words come from string resources, so they follow
        // the app language.
        String makeUp = AppUtils.getString(R.string.build);
        String toName = item.getToUserNikeName();
        String end = AppUtils.getString(R.string.cp_notice_end);
        // The closing segment gets its own #FF296A color, separate from the yellow used for the
        // names.
        helper.setText(R.id.tv_global_desc, CTextUtils.getBuilder(fromName)
                .setForegroundColor(Color.parseColor("#FFCD00")).append(" ").append(makeUp).append(" ")
                .append(toName).setForegroundColor(Color.parseColor("#FFCD00"))
                .append(" ").append(end).setForegroundColor(Color.parseColor("#FF296A"))
                .create())
                .addOnClickListener(R.id.civ_notice_global_from_head)
                .addOnClickListener(R.id.civ_notice_global_to_head)
                .setGone(R.id.ll_notice_go_room, item.isOnline())
                .addOnClickListener(R.id.ll_notice_go_room)
                .setText(R.id.tv_global_notice_time, DateTimeUtils.getActiveStringByNow(item.getCreateTime()));

        UserHeadImage civFromHead = helper.getView(R.id.civ_notice_global_from_head);
        UserHeadImage civToHead = helper.getView(R.id.civ_notice_global_to_head);
        ImageView noticeGiftImage = helper.getView(R.id.civ_notice_global_gift_image);
        DressUpBean fromDressBean = item.getFromUserDressBean();
        DressUpBean toDressBean = item.getToUserDressBean();
        fromDressBean.headPicImage = item.getFromUserHeadImg();
        civFromHead.setHeadData(fromDressBean);
        civFromHead.setBorderColor(2, Color.parseColor("#FFCD00"));

        toDressBean.headPicImage = item.getToUserHeadImg();
        civToHead.setHeadData(toDressBean);
        civToHead.setBorderColor(2, Color.parseColor("#FFCD00"));

        ImageUtil.displayStaticImage(noticeGiftImage, UrlManager.getRealHeadPath(giftItem.getImage()));
        ImageView ivAnim = helper.getView(R.id.iv_anim);
        if (ivAnim != null) {
            ivAnim.setVisibility(View.VISIBLE);
            TranslateAnimation anim = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, AppUtils.isRTL() ? R.anim.rlt_top_notice_anim : R.anim.top_notice_anim);
            ivAnim.startAnimation(anim);
        }
        TextView tvTopLike = helper.getView(R.id.tv_like);
        tvTopLike.setVisibility(View.VISIBLE);
        // The starting count is the notice's wish value, turned into a string by the + "" so it
        // fills the format placeholder.
        tvTopLike.setText(String.format(AppUtils.getString(R.string.notice_cp_like), item.getNotice().getWish() + ""));
        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // likes the notice it currently shows.
        tvTopLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomRequest.likeCpNotice(item.getNoticeId(), new RequestCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer cpLikeCount) {
                        // Shows the count returned by the server, not the old count plus one, so
                        // likes from other users are included.
                        tvTopLike.setText(String.format(Wiki.getInstance().getString(R.string.notice_cp_like), cpLikeCount.toString()));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only code 170003 gives feedback, a limit toast. Any other failure leaves
                        // the text unchanged with no message.
                        if (e != null && e.getCode() == 170003) {
                            ToastUtils.showShort(R.string.cp_like_limit);
                        }
                    }
                });

            }
        });
    }

    /**
     * Binds every type other than 5 and 6. Both optional views, iv_soul and tv_like, are hidden.
     */
    private void old(BaseViewHolder helper, NoticeHistoryBean item) {
        View ivSoul = helper.getView(R.id.iv_soul);
        if (ivSoul != null) {
            ivSoul.setVisibility(View.GONE);
        }

        View tvLike = helper.getView(R.id.tv_like);
        if (tvLike != null) {
            tvLike.setVisibility(View.GONE);
        }

        // Unlike cp and soul, this lookup uses the notice's id rather than its goodsId.
        GiftItemBean giftItem = StaticResourceManager.getInstance().getGoodsDataById(item.getNotice().getId());
        if (giftItem == null) {
            giftItem = new GiftItemBean();
            giftItem.setImage(item.getNotice().getImage());
            giftItem.setName(item.getNotice().getName());
        }

        String fromName = item.getFromUserNikeName();
        String send = AppUtils.getString(R.string.send);
        String toName = item.getToUserNikeName();
        String goodsName = giftItem.getGiftName();
        // For example, a notice number of 3 gives "X3".
        String number = "X" + item.getNotice().getNumber();

        // The nicknames stay plain, while the goods name and the count are yellow and bold.
        helper.setText(R.id.tv_global_desc, CTextUtils.getBuilder(fromName)
                .append(" ").append(send).append(" ").append(toName).append(" ")
                .append(goodsName).setForegroundColor(Color.parseColor("#FFCD00")).setBold().append(" ")
                .append(number).setForegroundColor(Color.parseColor("#FFCD00")).setBold()
                .create())
                .addOnClickListener(R.id.civ_notice_global_from_head)
                .addOnClickListener(R.id.civ_notice_global_to_head)
                .setGone(R.id.ll_notice_go_room, item.isOnline())
                .addOnClickListener(R.id.ll_notice_go_room)
                .setText(R.id.tv_global_notice_time, DateTimeUtils.getActiveStringByNow(item.getCreateTime()));


        UserHeadImage civFromHead = helper.getView(R.id.civ_notice_global_from_head);
        UserHeadImage civToHead = helper.getView(R.id.civ_notice_global_to_head);
        ImageView noticeGiftImage = helper.getView(R.id.civ_notice_global_gift_image);
        DressUpBean fromDressBean = item.getFromUserDressBean();
        DressUpBean toDressBean = item.getToUserDressBean();
        fromDressBean.headPicImage = item.getFromUserHeadImg();
        civFromHead.setHeadData(fromDressBean);
        civFromHead.setBorderColor(2, Color.parseColor("#FFCD00"));
        toDressBean.headPicImage = item.getToUserHeadImg();
        civToHead.setHeadData(toDressBean);
        civToHead.setBorderColor(2, Color.parseColor("#FFCD00"));
        ImageUtil.displayStaticImage(noticeGiftImage, UrlManager.getRealHeadPath(giftItem.getImage()));
        ImageView ivAnim = helper.getView(R.id.iv_anim);
        if (ivAnim != null) {
            ivAnim.setVisibility(View.VISIBLE);
            TranslateAnimation anim = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, AppUtils.isRTL() ? R.anim.rlt_top_notice_anim : R.anim.top_notice_anim);
            ivAnim.startAnimation(anim);
        }
    }
}
