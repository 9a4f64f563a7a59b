/*
 * Shows a confirmation overlay when an OpenFinishEvent arrives. Tapping the background hides it,
 * keep closes the activity while staying in the room, and finish leaves the room first and then
 * closes the activity.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.event.OpenFinishEvent;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.slice.BaseSlice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomFinishSlice extends BaseSlice<RoomActivity> {

    private TextView tvKeepRoomBt;
    private TextView tvFinishRoomBt;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_finish_layout;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        // Registers for events so the open handler receives OpenFinishEvent.
        registerEvent();
        tvKeepRoomBt = mRootView.findViewById(R.id.tv_keep_room_bt);
        tvFinishRoomBt = mRootView.findViewById(R.id.tv_finish_room_bt);
        mRootView.findViewById(R.id.rl_slice_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        tvKeepRoomBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tvFinishRoomBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving comes before finish(), so the room is exited even though the activity
                // goes away.
                AudioRoomManager.getInstance().leaveRoom();
                getActivity().finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenFinishEvent event) {
        show();
    }
}
