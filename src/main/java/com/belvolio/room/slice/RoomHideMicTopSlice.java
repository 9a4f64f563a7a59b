/*
 * Top counterpart of RoomHideMicSlice. It slides in from the top on OpenRoomDressUpEvent and out
 * on CloseRoomDressUpEvent, both handled on the main thread. Its close icon does not hide the
 * slice directly but posts CloseRoomDressUpEvent, so this slice and the bottom RoomHideMicSlice
 * close together.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.event.CloseRoomDressUpEvent;
import com.belvolio.room.bean.event.OpenRoomDressUpEvent;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomHideMicTopSlice extends BaseSlice<RoomActivity> {

    @Override
    protected void initData() {
        registerEvent();
        View clSliceHideMic = mRootView.findViewById(R.id.cl_slice_hide_mic_top);
        View mIvClose = mRootView.findViewById(R.id.iv_hide_mic_close);
        //怕点击穿透
        clSliceHideMic.setOnClickListener(v -> {});
        RxViewUtils.setOnClickListeners(mIvClose, v -> {
            // Going through the event bus keeps both hide-mic slices in step; hiding only this one
            // would leave the bottom slice open.
            EventBus.getDefault().post(new CloseRoomDressUpEvent());
        });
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
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_top);
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_top);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slice_hide_mic_layout2;
    }
}
