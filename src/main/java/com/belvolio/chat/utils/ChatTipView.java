/*
 * A top banner view for a chat notification, shown by ChatTipManager. It inflates its layout into
 * a container, slides that container down from above on the first measure pass and slides it back
 * up when hidden. After the exit animation it removes itself from the WindowManager. A swipe,
 * handled by SwipeDismissTouchListener, removes the banner at once without the exit animation. The
 * caller fills in the title, content, avatar and the user id that the manager reads on tap.
 */
package com.belvolio.chat.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.room.view.notify.SwipeDismissTouchListener;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

public class ChatTipView extends FrameLayout implements SwipeDismissTouchListener.DismissCallbacks {

    /**
     * 消息显示动画时长
     */
    private static final long ANIMATION_DURATION = 500L;

    /**
     * Set on the first measure, so later layout passes do not replay the entry animation.
     */
    private boolean slideInStarted = false;
    /**
     * 消息显示时长  单位 ms
     */
    public static final long SHOW_TIME = 3000L;
    private String userId;

    ImageView ivPic;
    TextView tvTitle;
    TextView tvContent;

    FrameLayout flContainer;
    private int type;

    public ChatTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot false and then added with addView, so the returned view is
        // the layout's own root and its children can be looked up on it.
        View inflate = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_chat_top_tip, this, false);

        ivPic = inflate.findViewById(R.id.iv_pic);
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvContent = inflate.findViewById(com.zhihu.matisse.R.id.tv_content);
        flContainer = inflate.findViewById(R.id.fl_container);
        addView(inflate);
        // A completed swipe on the container reaches onDismiss below.
        flContainer.setOnTouchListener(new SwipeDismissTouchListener(flContainer, this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on the first measure pass only, sliding in from one full height above.
        if (slideInStarted) {
            return;
        }
        slideInStarted = true;
        // The start offset is this view's measured height, taken after super.onMeasure. For a 200
        // px banner the container starts at -200, overshoots past 0 and settles at 0.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(flContainer, "translationY",
                -getMeasuredHeight(), 0);
        translationY.setInterpolator(new OvershootInterpolator());
        translationY.setDuration(ANIMATION_DURATION);
        translationY.start();
    }

    public void hide(boolean onlyHide) {
        // A view that is no longer attached has nothing to remove. This also covers a swipe
        // dismissal that already removed it before the timed hide.
        if (!this.isAttachedToWindow()) {
            return;
        }
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (onlyHide) {
            if (this.isAttachedToWindow()){
                windowManager.removeViewImmediate(this);
            }
            return;
        }
        // Stops taps from firing the click action while the banner is leaving.
        flContainer.setClickable(false);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(flContainer, "translationY", 0,
                -getMeasuredHeight());
        translationY.setInterpolator(new AnticipateOvershootInterpolator());
        translationY.setDuration(ANIMATION_DURATION);
        translationY.start();
        // The removal waits exactly one animation length and re-checks attachment, because a swipe
        // may have removed the view in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ChatTipView.this.isAttachedToWindow()) {
                    return;
                }
                windowManager.removeViewImmediate(ChatTipView.this);
            }
        }, ANIMATION_DURATION);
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
    public void onTouch(View view, Boolean b) {

    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * The stored path is resolved through UrlManager first, with a default drawable used as the
     * placeholder.
     */
    public void setPic(String url) {
        ImageUtil.displayStaticImage(ivPic, UrlManager.getRealHeadPath(url), R.drawable.bg_default_1_1);

    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
