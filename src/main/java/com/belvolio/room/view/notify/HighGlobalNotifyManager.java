/*
 * Queues top-banner notices for gifts and soul pairings received over EventBus and shows them one
 * at a time as an overlay window on the current activity. After init() registers the singleton,
 * each event is appended to highList, and start() takes the head only when no banner is playing.
 * isPlayHigh is that busy flag. The 3 s auto-hide, a failed view fill, a missing activity and a
 * failed addView each clear it and call start() again, so the queue keeps draining.
 */
package com.belvolio.room.view.notify;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.belvolio.ActivityLifecycleCallback;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HighGlobalNotifyManager implements LifecycleObserver {
    private static HighGlobalNotifyManager instance = new HighGlobalNotifyManager();
    private HighGlobalNotifyView globalNotifyView;
    private WindowManager windowManager;

    public static HighGlobalNotifyManager getInstance() {
        return instance;
    }

    /**
     * FIFO of pending notices; touched only from main-thread event handlers and view callbacks.
     */
    private List<RoomContentMessage> highList = new ArrayList<>();


    private HighGlobalNotifyManager() {
    }

    /**
     * Must run before any notice is posted, or events are not received.
     */
    public void init(){
        EventBusUtils.register(this);
    }

    public void show(final AppCompatActivity activity, HighGlobalNotifyView globalNotifyView) {
        if (activity == null || activity.isFinishing())
            return;
        // Removes a banner that is still attached before adding the new one, ignoring failures
        // such as the view already being gone.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(this.globalNotifyView);
            } catch (Exception e) {
            } finally {
                this.globalNotifyView = null;
            }
        }
        this.globalNotifyView = globalNotifyView;
        windowManager = activity.getWindowManager();
        activity.getLifecycle().addObserver(this);
        try{
            // On failure the busy flag is cleared and the next notice is tried, so one bad window
            // does not stall the queue.
            windowManager.addView(globalNotifyView, initLayoutParams());
        }catch (Exception e){
            this.globalNotifyView = null;
            isPlayHigh = false;
            start();
            return;
        }

        //自动消失
        globalNotifyView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 3 s after the banner is posted. It starts the slide-out, then lets the next
                // notice show at once while the old banner animates away.
                hideAndDestroy(false);
                isPlayHigh = false;
                start();
            }
        }, 3000);
    }

    private WindowManager.LayoutParams initLayoutParams() {
        // Full width, content height, pinned to the top; the type and flags given here are
        // overwritten below.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0,
                WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        // Not focusable and not touchable, so input passes through to the activity beneath the
        // banner.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;

        return layoutParams;
    }

    /**
     * Drops both references; the view removes its own window, after its slide-out unless
     * isImmediate is set.
     */
    public void hideAndDestroy(boolean isImmediate) {
        if (globalNotifyView != null) {
            globalNotifyView.hide(isImmediate);
        }
        globalNotifyView = null;
        windowManager = null;
    }

    /**
     * True from the moment start() takes a notice until that notice is hidden or fails to show.
     */
    private boolean isPlayHigh;
    /**
     * 顶部（高级）礼物/特效播放
     */
    private void showGiftPublicNotice(TopGiftNoticeMessage message) {
        // With no suitable activity the notice is skipped and the queue moves on.
        Activity topActivity = ActivityLifecycleCallback.getInstance().getCurrentActivity();
        if (topActivity instanceof AppCompatActivity && !topActivity.isFinishing()) {
            HighGlobalNotifyView view = new HighGlobalNotifyView(topActivity);
            // setContent returns false for an unknown gift, which also skips to the next notice.
            if (view.setContent(message)) {
                show((AppCompatActivity) topActivity, view);
            } else {
                isPlayHigh = false;
                start();
            }
        } else {
            isPlayHigh = false;
            start();
        }
    }

    private void showSoulGemNotice(TopSoulCpNoticeMessage message) {
        Activity topActivity = ActivityLifecycleCallback.getInstance().getCurrentActivity();
        if (topActivity instanceof AppCompatActivity && !topActivity.isFinishing()) {
            HighGlobalNotifyView view = new HighGlobalNotifyView(topActivity);
            if (view.setSoulGem(message)) {
                show((AppCompatActivity) topActivity, view);
            } else {
                isPlayHigh = false;
                start();
            }
        } else {
            isPlayHigh = false;
            start();
        }
    }

    private void start() {
        if (isPlayHigh) {
            return;
        }
        if (highList.size() == 0) {
            return;
        }
        isPlayHigh = true;
        // The head is removed before it is shown, so a notice is never retried after a failure.
        RoomContentMessage remove = highList.remove(0);
        if (remove instanceof TopGiftNoticeMessage) {
            showGiftPublicNotice((TopGiftNoticeMessage) remove);
        } else if (remove instanceof TopSoulCpNoticeMessage) {
            showSoulGemNotice((TopSoulCpNoticeMessage) remove);
        }
    }

    /**
     * 展示顶部礼物或是豪华礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopGiftNoticeMessage message) {
        // MAIN thread mode keeps list access on the main thread; a notice that arrives while
        // another plays waits in the list.
        highList.add(message);
        start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopSoulCpNoticeMessage message) {
        highList.add(message);
        start();
    }
}
