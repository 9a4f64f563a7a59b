/*
 * Shows a banner at the top of the current activity for each normal gift notice received over
 * EventBus, once init() has registered the singleton. There is no queue: a new notice removes the
 * banner on screen at once and takes its place. One Handler message hides the banner, with a
 * slide-out, 3 s after the latest show.
 */
package com.belvolio.room.view.notify;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.belvolio.ActivityLifecycleCallback;
import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LowerGlobalNotifyManager implements LifecycleObserver {
    private static LowerGlobalNotifyManager instance = new LowerGlobalNotifyManager();
    private LowerGlobalNotifyView globalNotifyView;
    private WindowManager windowManager;

    public static LowerGlobalNotifyManager getInstance() {
        return instance;
    }

    /**
     * Any message it receives hides the banner; only what 0 is sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideAndDestroy(false);
        }
    };

    private LowerGlobalNotifyManager() {
    }

    public void init(){
        EventBusUtils.register(this);
    }

    public void show(final AppCompatActivity activity, LowerGlobalNotifyView globalNotifyView) {
        if (activity == null || globalNotifyView == null || activity.isFinishing())
            return;
        // An earlier banner is removed at once; errors, such as the view already being gone, are
        // ignored.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(this.globalNotifyView);
            } catch (Exception e) {
            }
        }

        this.globalNotifyView = globalNotifyView;
        windowManager = activity.getWindowManager();
        activity.getLifecycle().addObserver(this);
        try {
            windowManager.addView(globalNotifyView, initLayoutParams());
        } catch (Exception e) {
            // The hide timer below is still scheduled; hideAndDestroy then only clears the fields.
            this.globalNotifyView = null;
        }

        //自动消失
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    private WindowManager.LayoutParams initLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0,
                WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        // Unlike the top-banner variant this banner stays touchable, so touches on it reach the
        // view rather than the activity beneath, though it never takes focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;

        return layoutParams;
    }

    public void hideAndDestroy(boolean isImmediate) {
        if (globalNotifyView != null) {
            globalNotifyView.hide(isImmediate);
        }
        globalNotifyView = null;
        windowManager = null;
    }

    /**
     * 底部小礼物提示
     */
    private void showGiftPublicNotice(NormalGIftNoticeMessage message) {
        // An unknown gift drops the notice silently.
        GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(message.getGoodId());
        if (goodsDataById == null) {
            return;
        }
        Activity topActivity = ActivityLifecycleCallback.getInstance().getCurrentActivity();

        if (topActivity instanceof AppCompatActivity && !topActivity.isFinishing()) {
            LowerGlobalNotifyView view = new LowerGlobalNotifyView(topActivity);
            view.setContent(message);
            show((AppCompatActivity) topActivity, view);
        }
    }

    /**
     * 添加底部礼物提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NormalGIftNoticeMessage message) {
        Activity activity = ActivityLifecycleCallback.getInstance().getCurrentActivity();
        showGiftPublicNotice(message);
    }
}
