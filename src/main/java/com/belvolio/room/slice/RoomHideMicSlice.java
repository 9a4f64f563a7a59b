/*
 * Bottom slice whose save button sends the room's current hide-mic setting from AudioRoomManager
 * to the server through RoomRequest.hideMic. It opens on OpenRoomDressUpEvent and closes on
 * CloseRoomDressUpEvent, the same pair RoomHideMicTopSlice listens to. A successful save posts
 * CloseRoomDressUpEvent so that both slices close together. The save button is disabled on each
 * hide and re-enabled by a HideShowChangeEvent.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.event.CloseRoomDressUpEvent;
import com.belvolio.room.bean.event.HideShowChangeEvent;
import com.belvolio.room.bean.event.OpenRoomDressUpEvent;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomHideMicSlice extends BaseSlice<RoomActivity> {

    private TextView tvSaveButton;

    @Override
    protected void initData() {
        registerEvent();
        View clSliceHideMic = mRootView.findViewById(R.id.cl_slice_hide_mic);
        //怕点击穿透
        clSliceHideMic.setOnClickListener(v -> {});
        tvSaveButton = mRootView.findViewById(R.id.tv_save_hide_mic_button);
        RxViewUtils.setOnClickListeners(tvSaveButton, v -> {
            // The setting is read at click time, so its value at the moment of the tap is what
            // gets saved. On failure only a toast is shown and the slice stays open.
            RoomRequest.hideMic(AudioRoomManager.getInstance().getHideMic(), AudioRoomManager.getInstance().getRoomId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    EventBus.getDefault().post(new CloseRoomDressUpEvent());
                    ToastUtils.showShort(R.string.success);
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showShort(R.string.request_fail);
                }
            });
        });
    }

    @Subscribe
    public void canEnableEvent(HideShowChangeEvent event) {
        // Re-enables saving after hide has disabled it; nothing from the event itself is read.
        tvSaveButton.setEnabled(true);
    }
    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenRoomDressUpEvent event) {
        show(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(CloseRoomDressUpEvent event) {
        hide(true);
    }

    @Override
    public void hide(boolean isShowAnim) {
        super.hide(isShowAnim);
        // Because this runs on every hide, a reopened slice shows a disabled save button until a
        // HideShowChangeEvent arrives.
        tvSaveButton.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slice_hide_mic_layout;
    }
}
