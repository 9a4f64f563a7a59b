/*
 * A top banner announcing a gift or a pairing. setContent or setSoulGem fill its text and three
 * images from the message and the gift catalog, and return false when the gift id is unknown. The
 * manager then adds the banner as a window, and the first measure pass slides its container in
 * from the right. hide either slides it out to the left and then removes it from the window
 * manager, or removes it at once. A swipe dismiss also removes it immediately.
 */
package com.belvolio.room.view.notify;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.widget.MarqueeTextView;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class HighGlobalNotifyView extends FrameLayout implements SwipeDismissTouchListener.DismissCallbacks {

    public static final long SHOW_TIME = 3000;

    ImageView ivGiftPic;
    SVGAImageView svga_view;
    ImageView ivSenderPic;
    ImageView ivReceiverPic;
    MarqueeTextView tvGlobalDesc;
    FrameLayout flContainer;

    /**
     * Length of both slides, and also the wait before removal once the slide-out starts.
     */
    private static final long ANIMATION_DURATION = 500;

    /**
     * onMeasure can run several times; this flag limits the slide-in to the first pass.
     */
    private boolean slideInStarted = false;


    public HighGlobalNotifyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then added as this view's only child.
        View inflate = inflater.inflate(R.layout.view_global_notify_high, this, false);
        ivGiftPic = (ImageView) inflate.findViewById(R.id.iv_gift_pic);
        svga_view = (SVGAImageView) inflate.findViewById(R.id.svga_view);
        ivSenderPic = (ImageView) inflate.findViewById(R.id.iv_sender_pic);
        ivReceiverPic = (ImageView) inflate.findViewById(R.id.iv_receiver_pic);
        tvGlobalDesc = (MarqueeTextView) inflate.findViewById(R.id.tv_global_desc);
        flContainer = (FrameLayout) inflate.findViewById(R.id.fl_container);
        addView(inflate);
    }

    /**
     * Starts the slide-in from the right edge to 0 on the first measure pass, using the width just
     * measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (slideInStarted) {
            return;
        }
        slideInStarted = true;
        // e.g. a measured width of 1080 px starts the container fully off the right edge; the
        // overshoot passes 0 briefly before settling.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flContainer, "translationX", getMeasuredWidth(), 0);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.setDuration(ANIMATION_DURATION);
        objectAnimator.start();
    }

    public void hide(boolean isImmediate) {
        // Nothing to do if the view is already removed, such as after a swipe dismiss or a failed
        // addView.
        if (!isAttachedToWindow()) {
            return;
        }
        // The context is the activity the manager created this view with, which matches the window
        // manager that added it.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (isImmediate) {
            if (isAttachedToWindow()) {
                wm.removeViewImmediate(HighGlobalNotifyView.this);
            }
        } else {
            // Stops clicks on the container while it leaves.
            flContainer.setClickable(false);
            // Slides from 5 dp left of rest to a full width left, which is off screen.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flContainer, "translationX", -ScreenUtil.dp2px(5), -getMeasuredWidth());
            objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
            objectAnimator.setDuration(ANIMATION_DURATION);
            objectAnimator.start();

            // Removal waits for the slide-out. Attachment is checked again because the view may
            // have been removed in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAttachedToWindow()) {
                        wm.removeViewImmediate(HighGlobalNotifyView.this);
                    }
                }
            }, ANIMATION_DURATION);
        }
    }

    public boolean setContent(TopGiftNoticeMessage message) {
        // Without catalog data for the gift, false tells the caller to skip this notice.
        GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(message.getGoodId());
        if (goodsDataById == null) {
            return false;
        }
        String userName = message.getNickName();
        String action = AppUtils.getString(R.string.send);
        String toUserName = message.getToNickName();
        String goodsName = goodsDataById.getGiftName();
        String num = "X" + message.getNumber();
        // Sender, the send string resource, receiver, gift name and a count such as X99, with
        // colour spans applied through the builder.
        SpannableStringBuilder content = CTextUtils.getBuilder(userName).append(" ").append(action).setForegroundColor(Color.parseColor("#ffffff"))
                .append(" ").append(toUserName).append(" ").append(goodsName).setForegroundColor(Color.parseColor("#FFCD00"))
                .append(" ").append(num).setForegroundColor(Color.parseColor("#FFCD00"))
                .create();
        tvGlobalDesc.setText(content);
        ImageUtil.displayStaticImage(ivSenderPic, UrlManager.getRealHeadPath(message.getHeadPic()));
        ImageUtil.displayStaticImage(ivReceiverPic, UrlManager.getRealHeadPath(message.getToHeadPic()));
        ImageUtil.displayStaticImage(ivGiftPic, UrlManager.getRealHeadPath(goodsDataById.getImage()));

        return true;
    }

    public boolean setSoulGem(TopSoulCpNoticeMessage message) {
        // Looks up the gift by getGoodsId, where gift notices use getGoodId.
        GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(message.getGoodsId());
        if (goodsDataById == null) {
            return false;
        }
        String userName = message.getNickName();
        String toUserName = message.getToNickName();
        String goodsName = goodsDataById.getGiftName();
        // The two nicknames and the gift name, joined by fixed words, each part coloured
        // separately.
        SpannableStringBuilder content = CTextUtils.getBuilder(userName).setForegroundColor(Color.parseColor("#27C2BF"))
                .append(" ").append("和").setForegroundColor(Color.parseColor("#ffffff"))
                .append(" ").append(toUserName).setForegroundColor(Color.parseColor("#27C2BF"))
                .append(" ").append("打造了").append(" ").append(goodsName).setForegroundColor(Color.parseColor("#FF296A"))
                .create();
        tvGlobalDesc.setText(content);
        ImageUtil.displayStaticImage(ivSenderPic, UrlManager.getRealHeadPath(message.getHeadPic()));
        ImageUtil.displayStaticImage(ivReceiverPic, UrlManager.getRealHeadPath(message.getToHeadPic()));
        ImageUtil.displayStaticImage(ivGiftPic, UrlManager.getRealHeadPath(goodsDataById.getImage()));

        return true;
    }
    @Override
    public void onDismiss(View view) {
        if (svga_view != null) {
            svga_view.clearAnimation();
        }
        hide(true);
    }

    @Override
    public boolean canDismiss() {
        return true;
    }

    @Override
    public void onTouch(View view, Boolean touching) {

    }
}
