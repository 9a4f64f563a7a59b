/*
 * A top banner that slides down into place when first measured and slides back up before it leaves
 * its window. Swiping the container removes it at once through the swipe-dismiss callbacks, while
 * hide(false) plays the exit animation and removes the view once it ends. Setters fill the title,
 * content and picture and store the user id a caller reads back.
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

public class NetErrorTipView extends FrameLayout implements SwipeDismissTouchListener.DismissCallbacks {
    private static final long ANIMATION_DURATION = 500;

    private boolean slideInStarted = false;
    /**
     * Milliseconds (one minute) the manager waits before its automatic hide.
     */
    public static final long SHOW_TIME = 60000;
    ImageView ivPic;
    TextView tvTitle;
    TextView tvContent;
    /**
     * Package-private so the manager can attach its tap listener to the same container that
     * handles swipes.
     */
    FrameLayout flContainer;

    private String userId;
    private int type;

    public NetErrorTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the next step adds the root as this layout's child.
        View view = inflater.inflate(R.layout.view_net_error_tip, this, false);
        ivPic = view.findViewById(R.id.iv_pic);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(com.zhihu.matisse.R.id.tv_content);
        flContainer = view.findViewById(R.id.fl_container);
        addView(view);
        // The swipe listener reports back through canDismiss and onDismiss below.
        flContainer.setOnTouchListener(new SwipeDismissTouchListener(flContainer, this));
    }


    /**
     * The slide-in animation starts on the first measure pass only.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (slideInStarted) {
            return;
        }
        // Set before animating, because measure runs again on every relayout and must not restart
        // the slide.
        slideInStarted = true;
        // Starts one full height above its place: a measured height of 200 px begins at -200 and
        // settles at 0, overshooting slightly on the way.
        ObjectAnimator animator = ObjectAnimator.ofFloat(flContainer, "translationY", -getMeasuredHeight(), 0);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.start();

    }


    public void hide(boolean hideImmediately) {
        // Already removed or never added: there is nothing to animate or remove.
        if (!isAttachedToWindow()) {
            return;
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (hideImmediately) {
            if (isAttachedToWindow()) {
                windowManager.removeViewImmediate(this);
            }
            return;
        }
        // Stops further taps from firing the manager's click handler while the banner leaves.
        flContainer.setClickable(false);
        ObjectAnimator animator = ObjectAnimator.ofFloat(flContainer, "translationY", 0, -getMeasuredHeight());
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
        // Removal waits the same 500 ms as the animation; the check inside covers a swipe or
        // immediate hide that removed the view in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAttachedToWindow()) {
                    windowManager.removeViewImmediate(NetErrorTipView.this);
                }
            }
        }, ANIMATION_DURATION);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setPic(String pic) {
        ImageUtil.displayStaticImage(ivPic, UrlManager.getRealHeadPath(pic), R.drawable.bg_default_1_1);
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

    @Override
    public boolean canDismiss() {
        return true;
    }

    @Override
    public void onDismiss(View view) {
        // After a swipe the container is already off-screen, so the view is removed without the
        // exit animation.
        hide(true);
    }

    @Override
    public void onTouch(View view, Boolean down) {

    }
}
