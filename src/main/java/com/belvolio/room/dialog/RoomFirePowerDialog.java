/*
 * Bottom sheet that lets the user turn the room's mic heat display on or off, or reset every mic's
 * heat to zero. Each action sends a RoomRequest call keyed by AudioRoomManager's current room id.
 * On success it updates the shared room state held by AudioRoomManager, posts MicChangeEvent on
 * EventBus so other views redraw, and dismisses. Stop and clear first ask for confirmation in a
 * TwoButtonDialog, while start fires at once. Each time the sheet is shown, the visible buttons
 * are chosen from the room's current show flag.
 */
package com.belvolio.room.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.room.bean.HideMaskSlice;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间火力/房间热度
 */
public class RoomFirePowerDialog extends BaseBottomEnterDialog {

    private TextView tvStart;
    private TextView tvStop;
    private TextView tvClear;

    public RoomFirePowerDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        // The three buttons depend on state: setUi shows start alone when the display is off, and
        // stop plus clear when it is on.
        tvStart = (TextView) rootView.findViewById(R.id.tv_open_fire_power);
        tvStop = (TextView) rootView.findViewById(R.id.tv_close_fire_power);
        tvClear = (TextView) rootView.findViewById(R.id.tv_clear_fire_power);

        RxViewUtils.setOnClickListeners(tvStart, this::start);
        RxViewUtils.setOnClickListeners(tvStop, this::stop);
        RxViewUtils.setOnClickListeners(tvClear, this::clear);
    }

    /**
     * Resets heat without changing whether it is shown. The request goes out only after the user
     * confirms; cancel passes a null listener, so it just closes the confirmation.
     */
    private void clear(View view) {
        new TwoButtonDialog(RoomFirePowerDialog.this.getContext())
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        RoomRequest.clearRoomMicHot(AudioRoomManager.getInstance().getRoomId(), new RequestCallback<RoomInfoBean>() {

                            @Override
                            public void onSuccess(RoomInfoBean bean) {
                                // Mirrors the server-side reset in the shared mic list so views
                                // redrawn by MicChangeEvent show zero; a null list is skipped and
                                // only the event is posted.
                                List<MicInfo> list = AudioRoomManager.getInstance().getMicInfoList();
                                if (list != null) {
                                    for (MicInfo item : list) {
                                        item.setMicHot(0L);
                                    }
                                }
                                EventBus.getDefault().post(new MicChangeEvent());
                                dismiss();
                            }

                            // On failure nothing is changed locally and this sheet stays open.
                            @Override
                            public void onError(ApiException e) {

                            }
                        });
                    }
                })
                .setCancel(R.string.cancel, null)
                .setContent(AppUtils.getString(R.string.are_you_sure_clear_fire_power))
                .show();
    }

    private void stop(View view) {
        new TwoButtonDialog(RoomFirePowerDialog.this.getContext())
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        RoomRequest.changeRoomMicHot(AudioRoomManager.getInstance().getRoomId(), false, new RequestCallback<RoomInfoBean>() {

                            @Override
                            public void onSuccess(RoomInfoBean bean) {
                                // The flag is flipped locally so that setUi, on the next show,
                                // offers start again.
                                AudioRoomManager.getInstance().getRoomInfoBean().setRoomMicHotShow(false);
                                List<MicInfo> list = AudioRoomManager.getInstance().getMicInfoList();
                                if (list != null && list.size() > 0) {
                                    for (MicInfo item : list) {
                                        item.setMicHot(0L);
                                    }
                                }
                                EventBus.getDefault().post(new MicChangeEvent());
                                // HideMaskSlice is posted by both stop and start, always after
                                // MicChangeEvent, so its receivers react to either change of the
                                // show flag.
                                EventBus.getDefault().post(new HideMaskSlice());
                                dismiss();
                            }

                            @Override
                            public void onError(ApiException e) {

                            }
                        });
                    }
                })
                .setCancel(R.string.cancel, null)
                .setContent(AppUtils.getString(R.string.are_you_sure_close_fire_power))
                .show();
    }

    /**
     * Turns the display on with no confirmation step; mic heat values are left as they are rather
     * than reset.
     */
    private void start(View view) {
        RoomRequest.changeRoomMicHot(AudioRoomManager.getInstance().getRoomId(), true, new RequestCallback<RoomInfoBean>() {

            @Override
            public void onSuccess(RoomInfoBean bean) {
                AudioRoomManager.getInstance().getRoomInfoBean().setRoomMicHotShow(true);
                EventBus.getDefault().post(new MicChangeEvent());
                EventBus.getDefault().post(new HideMaskSlice());
                dismiss();
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    protected int layoutResId() {
        return R.layout.slice_room_fire_power;
    }

    @Override
    public void show() {
        super.show();
        setUi();
    }

    private void setUi() {
        // A missing room info bean is treated like display off, so only the start button appears.
        if (AudioRoomManager.getInstance().getRoomInfoBean() != null &&
                AudioRoomManager.getInstance().getRoomInfoBean().isRoomMicHotShow()) {
            tvStart.setVisibility(View.GONE);
            tvClear.setVisibility(View.VISIBLE);
            tvStop.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.GONE);
            tvStop.setVisibility(View.GONE);
        }
    }
}
