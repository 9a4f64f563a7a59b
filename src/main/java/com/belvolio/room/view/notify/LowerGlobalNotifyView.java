/*
 * A FrameLayout that lives in a window added through WindowManager and shows one gift notice.
 * setContent fills the text and the three pictures from the message; hide removes this view from
 * its window, either at once or after sliding the inner container out to the left. The container
 * carries a SwipeDismissTouchListener whose dismissal calls hide(true) after its own slide, and
 * whose touch reports are ignored here. hide checks isAttachedToWindow before starting and again
 * when the slide ends, so overlapping removals, from a swipe and from hide(false), remove the view
 * only once.
 */
package com.belvolio.room.view.notify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;

/**
 * The small notice of a gift sent in some room: sender, gift and receiver in one line. A swipe
 * takes it away at once; hide slides it out.
 */
public class LowerGlobalNotifyView extends FrameLayout implements SwipeDismissTouchListener.DismissCallbacks {
    /**
     * Slide-out time of hide(false), in ms.
     */
    private static final long ANIMATION_DURATION = 500;
    private final View container;
    private final TextView tvGlobalDesc;
    private final ImageView ivSenderPic;
    private final ImageView ivReceiverPic;
    private final ImageView ivGiftPic;

    public LowerGlobalNotifyView(@NonNull Context context) {
        super(context);
        // Inflated without attaching and added afterwards, so swipes and slides move only the
        // container while this frame stays put.
        container = LayoutInflater.from(context).inflate(R.layout.view_global_notify_high, this, false);
        tvGlobalDesc = container.findViewById(R.id.tv_global_desc);
        ivSenderPic = container.findViewById(R.id.iv_sender_pic);
        ivReceiverPic = container.findViewById(R.id.iv_receiver_pic);
        ivGiftPic = container.findViewById(R.id.iv_gift_pic);
        container.setOnTouchListener(new SwipeDismissTouchListener(container, this));
        addView(container);
    }

    public void setContent(NormalGIftNoticeMessage message) {
        // A gift missing from the static data gives null; the line then has an empty gift name but
        // still ends with the count, such as "X3".
        GiftItemBean gift = StaticResourceManager.getInstance().getGoodsDataById(message.getGoodId());
        tvGlobalDesc.setText(message.getNickName() + " " + AppUtils.getString(R.string.send) + " "
                + message.getToNickName() + " " + (gift == null ? "" : gift.getGiftName()) + " X" + message.getNumber());
        ImageUtil.displayStaticImage(ivSenderPic, UrlManager.getRealHeadPath(message.getHeadPic()));
        ImageUtil.displayStaticImage(ivReceiverPic, UrlManager.getRealHeadPath(message.getToHeadPic()));
        ImageUtil.displayStaticImage(ivGiftPic, UrlManager.getRealHeadPath(message.getImage()));
    }

    /**
     * Removes the notice from its window, at once or after sliding it out to the left.
     */
    public void hide(boolean isImmediate) {
        if (!isAttachedToWindow()) {
            return;
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (isImmediate) {
            wm.removeViewImmediate(this);
            return;
        }
        // Slides left by the full width; the check in the end action covers a removal that
        // happened while it slid.
        container.animate().translationX(-getWidth()).setDuration(ANIMATION_DURATION).withEndAction(() -> {
            if (isAttachedToWindow()) wm.removeViewImmediate(this);
        }).start();
    }

    @Override
    public boolean canDismiss() {
        return true;
    }

    @Override
    public void onDismiss(View view) {
        hide(true);
    }

    @Override
    public void onTouch(View view, Boolean touching) {
    }
}
