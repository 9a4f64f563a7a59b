/*
 * Runs the bottom panel that lets a room operator switch the per-mic "fire power" ranking on or
 * off, or reset it to zero. An OpenFirePowerEvent shows the panel and a MaskClickEvent hides it.
 * Each button sends a RoomRequest call. When the call succeeds, the handler updates the shared
 * state in AudioRoomManager, which is the room flag and each MicInfo's hot value. It then posts
 * MicChangeEvent so other views redraw, posts HideMaskSlice to remove the mask, and slides the
 * panel away. show() refreshes which buttons are visible every time it opens, so the buttons
 * always match the current room flag.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.event.OpenFirePowerEvent;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间开关榜单
 */
public class RoomFirePowerSlice extends BaseSlice<RoomActivity> {
    private TextView tvClear;
    private TextView tvStop;
    private TextView tvStart;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_fire_power;
    }

    @Override
    protected void initData() {
        // The event subscription is set up before the views are looked up; the @Subscribe handlers
        // further down depend on this slice being subscribed.
        registerEvent();
        tvStart = mRootView.findViewById(R.id.tv_open_fire_power);
        tvStop = mRootView.findViewById(R.id.tv_close_fire_power);
        tvClear = mRootView.findViewById(R.id.tv_clear_fire_power);
        // Only one of the two button groups is visible at a time; setUi decides which on every
        // show.
        RxViewUtils.setOnClickListeners(tvStart, this::start);
        RxViewUtils.setOnClickListeners(tvStop, this::stop);
        RxViewUtils.setOnClickListeners(tvClear, this::clear);
    }

    /**
     * Asks for confirmation first, and only the dialog's sure button sends the request; cancel
     * just closes the dialog.
     */
    private void clear(View vv) {
        new TwoButtonDialog(getActivity()).setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                // After the server confirms the reset, every mic's hot value is zeroed locally, so
                // the display updates without a reload. roomMicHotShow is left untouched, so the
                // ranking stays switched on with all counts at 0.
                RoomRequest.clearRoomMicHot(AudioRoomManager.getInstance().getRoomId(), new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean roomInfoBean) {
                        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
                        // A null mic list skips the reset but still posts the events and hides the
                        // panel.
                        if (null != micInfoList) {
                            for (MicInfo micInfo : micInfoList) {
                                micInfo.setMicHot(0L);
                            }
                        }
                        // MicChangeEvent tells listeners to redraw the mic seats with the new
                        // values. HideMaskSlice removes the mask behind this panel, and the hide
                        // call that follows slides the panel out.
                        EventBus.getDefault().post(new MicChangeEvent());
                        EventBus.getDefault().post(new HideMaskSlice());
                        RoomFirePowerSlice.this.hide(true);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
            }
        }).setCancel(R.string.cancel, null)
                .setContent(AppUtils.getString(R.string.are_you_sure_clear_fire_power)).show();
    }

    /**
     * Turning the ranking off also asks for confirmation, the same as clear.
     */
    private void stop(View v) {
        new TwoButtonDialog(getActivity()).setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                RoomRequest.changeRoomMicHot(AudioRoomManager.getInstance().getRoomId(), false, new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean roomInfoBean) {
                        // The room flag is set false first, so the next setUi call shows only the
                        // start button. The mic values are then zeroed, so no stale counts remain
                        // when the ranking is turned back on.
                        AudioRoomManager.getInstance().getRoomInfoBean().setRoomMicHotShow(false);
                        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
                        if (null != micInfoList && micInfoList.size() > 0) {
                            for (MicInfo micInfo : micInfoList) {
                                micInfo.setMicHot(0L);
                            }
                        }
                        EventBus.getDefault().post(new MicChangeEvent());
                        EventBus.getDefault().post(new HideMaskSlice());
                        RoomFirePowerSlice.this.hide(true);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
            }
        }).setCancel(R.string.cancel, null)
                .setContent(AppUtils.getString(R.string.are_you_sure_close_fire_power)).show();

    }

    /**
     * Switching on has no confirmation dialog. It sets the room flag only and leaves each mic's
     * hot value as it is.
     */
    private void start(View v) {
        RoomRequest.changeRoomMicHot(AudioRoomManager.getInstance().getRoomId(), true, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                AudioRoomManager.getInstance().getRoomInfoBean().setRoomMicHotShow(true);
                EventBus.getDefault().post(new MicChangeEvent());
                EventBus.getDefault().post(new HideMaskSlice());
                RoomFirePowerSlice.this.hide(true);
            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskClick(MaskClickEvent event) {
        // A tap on the shared mask closes this panel with the slide-out animation.
        hide(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(OpenFirePowerEvent event) {
        // Opening goes through show(), not show(boolean), so setUi runs and the buttons match the
        // current flag.
        show();
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void hide(boolean withAnim) {
        // The guard skips all work when the activity is finishing or destroyed, when there is no
        // root view, or when the panel is already GONE. Repeated mask taps therefore do not replay
        // the close animation.
        if (!getActivity().isFinishing() && !getActivity().isDestroyed() && mRootView != null && mRootView.getVisibility() != View.GONE) {
            if (getCloseAnim() != null && withAnim) {
                Animation anim = getCloseAnim();
                mRootView.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The view stays visible until the slide-out finishes; setting GONE here
                        // instead of right away keeps the animation visible.
                        mRootView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                // Without an animation, or when withAnim is false, the panel disappears
                // immediately.
                mRootView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        show(true);
        setUi();
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public void show(boolean withAnim) {
        // Showing a panel that is already VISIBLE does nothing, so the open animation never
        // restarts on a panel that is already open.
        if (mRootView != null && mRootView.getVisibility() != View.VISIBLE) {
            mRootView.setVisibility(View.VISIBLE);
            if (getOpenAnim() != null && withAnim) {
                mRootView.startAnimation(getOpenAnim());
            }
        }
    }

    private void setUi() {
        // A null room bean is treated the same as a disabled ranking, so only the start button is
        // offered. Example: roomMicHotShow true gives start GONE with clear and stop VISIBLE;
        // false or null gives the reverse.
        if (AudioRoomManager.getInstance().getRoomInfoBean() != null && AudioRoomManager.getInstance().getRoomInfoBean().isRoomMicHotShow()) {
            //显示 关闭按钮
            tvStart.setVisibility(View.GONE);
            tvClear.setVisibility(View.VISIBLE);
            tvStop.setVisibility(View.VISIBLE);
        } else {
            //显示 开启按钮
            tvStart.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.GONE);
            tvStop.setVisibility(View.GONE);
        }
    }
}
