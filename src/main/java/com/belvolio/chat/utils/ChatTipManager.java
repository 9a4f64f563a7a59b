/*
 * Shows an in-app chat notification banner at the top of an activity as a window over it, and
 * keeps at most one banner at a time. show removes any banner still tracked, adds the new one
 * through the activity's WindowManager and arms an auto-hide after ChatTipView.SHOW_TIME. A tap on
 * the banner hides it and opens the chat route for the banner's user id. The chatTipView and
 * windowManager fields are shared state that hideAndDestroy clears.
 */
package com.belvolio.chat.utils;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class ChatTipManager implements LifecycleObserver {
    private ChatTipView chatTipView;
    private WindowManager windowManager;
    /**
     * Created eagerly, so every caller shares the same tracked banner and window manager.
     */
    private static ChatTipManager instance = new ChatTipManager();

    private ChatTipManager() {
    }

    public static ChatTipManager getInstance() {
        return instance;
    }

    public void show(final AppCompatActivity activity, final ChatTipView chatTipView) {
        if (activity == null || chatTipView == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // A non-null windowManager means an earlier banner was never destroyed. It is removed at
        // once, ignoring errors such as the view already being detached, so the new banner
        // replaces it rather than stacking on top.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(this.chatTipView);
            } catch (Exception ignored) {
            } finally {
                this.chatTipView = null;
            }
        }

        this.chatTipView = chatTipView;

        this.windowManager = activity.getWindowManager();


        activity.getLifecycle().addObserver(this);

        try {
            // If addView fails, the field is cleared so a later show or hide does not try to
            // remove a view that was never added.
            windowManager.addView(chatTipView, initLayoutParams());
        } catch (Exception e) {
            this.chatTipView = null;
        }
        // The identity check keeps an old timer from closing a newer banner. Example: banner A is
        // shown at 0 ms and banner B at 1000 ms. A's timer fires at 3000 ms, sees B in the field
        // and does nothing; B's timer closes B at 4000 ms.
        chatTipView.postDelayed(() -> { if (this.chatTipView == chatTipView) hideAndDestroy(false); }, ChatTipView.SHOW_TIME);
        RxViewUtils.setOnClickListeners(chatTipView.flContainer, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // The banner is hidden before navigation. A null or non-numeric user id makes
                // parseLong throw, and that is caught and only logged, so the banner still closes.
                hideAndDestroy(false);
                try {
                    ARouter.getInstance().build("chat")
                            .withLong("chat_u_id",Long.parseLong(chatTipView.getUserId()))
                            .navigation(view.getContext());
                }catch (Exception e){
                    LogUtils.i("通知点击失败  用户id出错");
                }
            }
        });
    }

    /**
     * The banner spans the full width, is as tall as its content and is pinned to the top.
     * FLAG_NOT_FOCUSABLE leaves key input with the activity window underneath.
     */
    private WindowManager.LayoutParams initLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, 0, 0,
                PixelFormat.TRANSPARENT);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        //FLAG_NOT_FOCUSABLE  FLAG_LAYOUT_IN_SCREEN FLAG_LAYOUT_INSET_DECOR
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        return layoutParams;
    }

    /**
     * onlyHide true removes the view at once, false plays the slide-out first. Both fields are
     * cleared even when no banner is tracked.
     */
    public void hideAndDestroy(boolean onlyHide) {
        if (chatTipView != null) {
            chatTipView.hide(onlyHide);
        }
        chatTipView = null;
        windowManager = null;
    }
}
