/*
 * Shows a bottom panel that hosts a GifFragment for picking room faces, with a checkbox to send
 * the face to all mics. Picking a face sends it one of two ways depending on its type. Either way
 * the mask and panel are hidden right away, without waiting for the request to finish. The
 * all-mics option is offered only to the host or an admin, and the checkbox resets each time the
 * panel opens.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.event.OpenGifEvent;
import com.belvolio.room.fragment.GifFragment;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGifSlice extends BaseSlice<RoomActivity> {
    private View llSendGift;
    private CheckBox checkBox;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_gif;
    }

    @Override
    protected void initData() {
        registerEvent();
        initView();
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
    public void openEvent(OpenGifEvent event) {
        // Unchecking on every open means a previous "send to all" choice never carries over to the
        // next face.
        checkBox.setChecked(false);
        show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(MaskClickEvent event) {
        hide();
    }

    private void initView() {
        llSendGift = mRootView.findViewById(R.id.ll_all_mic_send);
        checkBox = mRootView.findViewById(R.id.cb_all_mic_send);
        // The fragment and its listener are created once in initView and reused for every later
        // open of the panel.
        GifFragment gifFragment = GifFragment.Instance(true);
        gifFragment.setListener(emojInfo -> {
            // isAll is read when the face is tapped and captured by the callbacks below, so later
            // checkbox changes do not affect a request already sent.
            boolean isAll = checkBox.isChecked();
            if (emojInfo.getEmojType() == 0) {
                // For type 0, special faces are blocked before the request goes out. Only the
                // error path below turns them back on; the success path leaves the flag unchanged.
                AudioRoomManager.getInstance().setCanSpecialFace(false);
                RoomRequest.sendFaceMessage(emojInfo.getEmojId() + "", AudioRoomManager.getInstance().getRoomId(),
                        isAll, new RequestCallback<RoomSpecialFaceTypeMessage>() {
                            @Override
                            public void onSuccess(RoomSpecialFaceTypeMessage faceTypeMessage) {
                                // On success a RoomSpecialFaceTypeMessage is built from the
                                // server's game type and value plus isAll, and posted on EventBus
                                // for subscribers.
                                EventBus.getDefault().post(RoomSpecialFaceTypeMessage.getMessage(faceTypeMessage.getGameType(),
                                        faceTypeMessage.getGameValue(), isAll));
                            }

                            @Override
                            public void onError(ApiException e) {
                                AudioRoomManager.getInstance().setCanSpecialFace(true);
                                ToastUtils.showShort(R.string.request_fail);
                            }
                        });
            } else {
                // Other face types are posted on EventBus as a "RoomFace" chat message before the
                // request is sent, and the request's result is not checked.
                EventBus.getDefault().post(RoomChatMessage.getMessage(emojInfo.getEmojId() + "",
                        "RoomFace", isAll));
                RoomRequest.sendTextMessage(emojInfo.getEmojId() + "", AudioRoomManager.getInstance().getRoomId(),
                        "RoomFace", isAll, new RequestCallback<String>() {
                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void onSuccess(String o) {

                            }
                        });
            }
            // Both branches close the mask and panel immediately, whatever the request's outcome.
            EventBus.getDefault().post(new HideMaskSlice());
            hide();
        });
        // commitAllowingStateLoss lets the fragment be placed even after the activity has saved
        // its state, where commit would throw.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_slice_gif, gifFragment).commitAllowingStateLoss();
    }

    @Override
    public void show(boolean withAnim) {
        super.show(withAnim);
        // INVISIBLE, not GONE, keeps the send-to-all row's space, so the layout does not shift
        // between host or admin and other users.
        if (getActivity().isHost() || getActivity().isAdmin()) {
            llSendGift.setVisibility(View.VISIBLE);
        }else {
            llSendGift.setVisibility(View.INVISIBLE);
        }

    }
}
