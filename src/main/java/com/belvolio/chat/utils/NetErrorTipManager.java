/*
 * Shows one tip banner at a time in an activity's window and tears it down. show() first removes
 * any banner still held, then adds the new view at the top of the screen, schedules an automatic
 * hide and makes a tap hide the banner and open the chat route for the view's user id. The two
 * fields are the shared state: hideAndDestroy() clears both, and the delayed hide compares the
 * stored view with its own.
 */
package com.belvolio.chat.utils;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;

public class NetErrorTipManager implements LifecycleObserver {

    private WindowManager windowManager;
    private NetErrorTipView errorTipView;


    /**
     * Eagerly created singleton, so every caller shares the same current banner and window
     * manager.
     */
    private static NetErrorTipManager instance = new NetErrorTipManager();

    private NetErrorTipManager() {

    }

    public static NetErrorTipManager getInstance() {
        return instance;
    }

    public void show(AppCompatActivity activity, NetErrorTipView chatTipView) {
        if (activity == null || chatTipView == null || activity.isFinishing()) {
            return;
        }
        // A non-null window manager means an earlier banner was never cleared; it is removed
        // first, and a failed removal is ignored since the reference is dropped either way.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(errorTipView);
            } catch (Exception e) {
            } finally {
                errorTipView = null;
            }
        }
        errorTipView = chatTipView;
        windowManager = activity.getWindowManager();
        activity.getLifecycle().addObserver(this);
        try {
            windowManager.addView(chatTipView, initLayoutParams());
        } catch (Exception e) {
            // If the window rejects the view, no banner is held, so a later hideAndDestroy does
            // nothing to it.
            errorTipView = null;
        }
        // Fires after SHOW_TIME; the identity check skips it once this banner was hidden or
        // replaced.
        chatTipView.postDelayed(()->{ if (errorTipView == chatTipView) { hideAndDestroy(false); } }, NetErrorTipView.SHOW_TIME);
        RxViewUtils.setOnClickListeners(chatTipView.flContainer, view -> {
            hideAndDestroy(false);
            try {
                // A null or non-numeric user id makes parseLong throw, so the tap only hides the
                // banner and logs.
                ARouter.getInstance().build("chat")
                        .withLong("chat_u_id", Long.parseLong(chatTipView.getUserId()))
                        .navigation(view.getContext());
            } catch (Exception e) {
                LogUtils.i("通知点击失败  用户id出错");
            }
        });
    }

    private WindowManager.LayoutParams initLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                0,
                WindowManager.LayoutParams.WRAP_CONTENT);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        // Not focusable, so key input stays with the activity underneath.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        return lp;
    }


    /**
     * True removes the view synchronously, false lets it slide out first; both references are
     * cleared either way.
     */
    public void hideAndDestroy(boolean hideImmediately) {
        if (errorTipView != null) {
            errorTipView.hide(hideImmediately);
        }
        errorTipView = null;
        windowManager = null;
    }

}
