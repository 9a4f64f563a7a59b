/*
 * Turns gift-broadcast history entries into rows. Each row reads "sender send receiver gift xN",
 * with the gift name and count drawn in bold yellow. Both avatars and the go-to-room button are
 * registered as child clicks for the host's item-child listener, and the button only shows when
 * the entry is online. The gift's details come from the static resource catalogue, or from the
 * notice itself when the catalogue lacks that id. If the layout has an iv_anim view, it also plays
 * a slide animation whose direction follows the RTL setting.
 */
package com.belvolio.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

public class GiftNoticeAdapter extends BaseQuickAdapter<NoticeHistoryBean, BaseViewHolder> {

    public GiftNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void isTop(boolean top) {
        isTop = top;
    }

    private boolean isTop;

    @Override
    protected void convert(BaseViewHolder helper, NoticeHistoryBean bean) {
        // The gift id is looked up in the locally cached catalogue. When nothing is found, a
        // placeholder bean is filled from the image and name sent with the notice, so the icon and
        // text still show.
        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(bean.getNotice().getId());
        if (giftItemBean == null) {
            giftItemBean = new GiftItemBean();
            giftItemBean.setImage(bean.getNotice().getImage());
            giftItemBean.setName(bean.getNotice().getName());
        }
        String fromName = bean.getFromUserNikeName();
        String send = AppUtils.getString(R.string.send);
        String toName = bean.getToUserNikeName();
        String coinName = giftItemBean.getGiftName();

        // The quantity is prefixed with X, so a notice number of 3 shows as "X3".
        String count = "X" + bean.getNotice().getNumber();

        // The spans are built left to right. Each setForegroundColor and setBold call styles only
        // the segment appended just before it, so only the gift name and the count are yellow and
        // bold.
        helper.setText(R.id.tv_global_desc,
                CTextUtils.getBuilder(fromName)
                        .append(" ")
                        .append(send)
                        .append(" ")
                        .append(toName)
                        .append(" ")
                        .append(coinName).setForegroundColor(Color.parseColor("#FFCD00")).setBold()
                        .append(" ")
                        .append(count).setForegroundColor(Color.parseColor("#FFCD00")).setBold()
                        .create()
        ).addOnClickListener(R.id.iv_from_head)
                .addOnClickListener(R.id.iv_to_head)
                .setVisible(R.id.ll_notice_go_room, bean.isOnline())
                .addOnClickListener(R.id.ll_notice_go_room)
                .setText(R.id.tv_time, DateTimeUtils.getActiveStringByNow(bean.getCreateTime()));
        UserHeadImage fromHead = helper.getView(R.id.iv_from_head);
        UserHeadImage toHead = helper.getView(R.id.iv_to_head);
        ImageView icon = helper.getView(R.id.iv_icon);
        DressUpBean fromDress = bean.getFromUserDressBean();
        DressUpBean toDress = bean.getToUserDressBean();
        // The head picture URLs arrive as separate fields and are copied into each user's dress-up
        // object before the avatar view reads that object.
        fromDress.headPicImage = bean.getFromUserHeadImg();
        fromHead.setHeadData(fromDress);
        fromHead.setBorderColor(2, Color.parseColor("#FFCD00"));
        toDress.headPicImage = bean.getToUserHeadImg();
        toHead.setHeadData(toDress);
        toHead.setBorderColor(2, Color.parseColor("#FFCD00"));
        ImageUtil.displayStaticImage(icon, UrlManager.getRealHeadPath(giftItemBean.getImage()));
        ImageView ivAnim = helper.getView(R.id.iv_anim);
        // Some row layouts have no iv_anim, so the animation only runs when that view exists. In
        // right-to-left locales the mirrored animation resource is loaded instead.
        if (ivAnim != null) {
            ivAnim.setVisibility(View.VISIBLE);
            TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, AppUtils.isRTL() ? R.anim.rlt_top_notice_anim : R.anim.top_notice_anim);
            ivAnim.startAnimation(animation);
        }
    }
}
