/*
 * Builds the room's bottom bar and keeps its buttons in step with the room state held by
 * AudioRoomManager. initData finds the views and routes every tap to accept, which dispatches on
 * the view id. It also sets the starting icons and subscribes to LiveData for unread counts, the
 * gift countdown and the special-face permission. onResume and the two @Subscribe mic handlers
 * recompute which buttons are visible, because that depends on whether the user is on a mic and on
 * the 1v1 audio type. Unread counts are fetched asynchronously and shown in the message badge.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.R;
import com.belvolio.chat.activity.ChatMessageActivity;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.OpenRoomSendSlice;
import com.belvolio.room.bean.event.OpenGifEvent;
import com.belvolio.room.bean.event.OpenGiftSliceEvent;
import com.belvolio.room.bean.event.OpenRoomActionEvent;
import com.belvolio.room.utils.SVGAUtils;
import com.belvolio.room.viewmodel.RoomViewModel;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.functions.Consumer;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The slice is itself the click Consumer for all its buttons, so accept must handle every id wired
 * in initData.
 */
public class RoomBottomBarSlice extends BaseSlice<RoomActivity> implements Consumer<View> {

    private RelativeLayout rlSliceBottomBar;
    private ImageView ivRoomBottomMore;
    private TextView tvRoomBottomTalk;
    private ImageView ivRoomBottomEmoji;
    private ImageView ivRoomBottomMessage;
    private ImageView ivRoomBottomSoundSwitch;
    private ImageView ivRoomBottomTalkSwitch;
    private SVGAImageView ivRoomBottomGiftButton;
    private TextView tvRoomBottomMessageCount;
    private TextView tv_new_gift;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_bottom_bar;
    }

    @Override
    protected void initData() {
        // Registration happens before the views are looked up, so the @Subscribe handlers below
        // can fire once the slice is set up.
        registerEvent();
        rlSliceBottomBar = mRootView.findViewById(R.id.rl_slice_bottom_bar);
        ivRoomBottomMore = mRootView.findViewById(R.id.iv_room_bottom_more);
        tvRoomBottomTalk = mRootView.findViewById(R.id.tv_room_bottom_input);
        tvRoomBottomMessageCount = mRootView.findViewById(R.id.tv_chat_message_count);
        ivRoomBottomEmoji = mRootView.findViewById(R.id.iv_room_bottom_emoji);
        ivRoomBottomMessage = mRootView.findViewById(R.id.iv_room_bottom_message);
        ivRoomBottomSoundSwitch = mRootView.findViewById(R.id.iv_room_bottom_sound_switch);
        ivRoomBottomTalkSwitch = mRootView.findViewById(R.id.iv_room_bottom_talk_switch);
        ivRoomBottomGiftButton = mRootView.findViewById(R.id.iv_room_bottom_gift_button);
        tv_new_gift = mRootView.findViewById(R.id.tv_new_gift);
        RxViewUtils.setOnClickListeners(ivRoomBottomMore, this);
        RxViewUtils.setOnClickListeners(tvRoomBottomTalk, this);
        RxViewUtils.setOnClickListeners(ivRoomBottomEmoji, this);
        // The message, sound and talk buttons pass an extra 0 argument, unlike the other buttons;
        // keep that split when adding buttons.
        RxViewUtils.setOnClickListeners(ivRoomBottomMessage, this, 0);
        RxViewUtils.setOnClickListeners(ivRoomBottomSoundSwitch, this, 0);
        RxViewUtils.setOnClickListeners(ivRoomBottomTalkSwitch, this, 0);
        RxViewUtils.setOnClickListeners(ivRoomBottomGiftButton, this);
        // The drawable is chosen from the current state: the "close" icon is shown while sound is
        // open. accept uses the same mapping after a toggle, so change both together.
        if (AudioRoomManager.getInstance().isOpenSound()) {
            ivRoomBottomSoundSwitch.setImageResource(R.drawable.icon_room_close_sound);
        } else {
            ivRoomBottomSoundSwitch.setImageResource(R.drawable.icon_room_open_sound);
        }

        if (AudioRoomManager.getInstance().isOpenTalk()) {
            ivRoomBottomTalkSwitch.setImageResource(R.drawable.icon_room_close_talk);
        } else {
            ivRoomBottomTalkSwitch.setImageResource(R.drawable.icon_room_open_talk);
        }
        // Any change to the friend-apply count triggers a full unread-count reload; the String
        // value itself is ignored.
        FriendApplyManager.getInstance().getApplyNum().observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadUnreadMessage();
            }
        });
        // Every tick of the room's countDownTime replays the gift button animation once, not
        // looping.
        ViewModelProviders.of(getActivity()).get(RoomViewModel.class).countDownTime.observe(getActivity(), new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                SVGAUtils.displayAssetSVGA(ivRoomBottomGiftButton, "send_gift_button.svga", false);
            }
        });
        AudioRoomManager.getInstance().isCanSpecialFaceLiveData.observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Without special-face permission the emoji button is dimmed to half opacity but
                // stays clickable; accept re-checks the permission on tap.
                ivRoomBottomEmoji.setAlpha(aBoolean ? 1f : 0.5f);
            }
        });
        // The new-gift badge shows when the two static counters sum above zero, for example 0
        // specials and 2 gifts. Opening the gift panel resets both counters.
        if (StaticResourceManager.newSpecialCount + StaticResourceManager.newGiftCount > 0) {
            tv_new_gift.setVisibility(View.VISIBLE);
        } else {
            tv_new_gift.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnreadMessage();
        // Off the mic, both the emoji and talk buttons are hidden. On the mic, the emoji shows
        // only outside 1v1 rooms, and the talk switch's visibility is left as it was.
        if (AudioRoomManager.getInstance().isOnMic()) {
            if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
                ivRoomBottomEmoji.setVisibility(View.INVISIBLE);
            } else {
                ivRoomBottomEmoji.setVisibility(View.VISIBLE);
            }
        } else {
            ivRoomBottomEmoji.setVisibility(View.INVISIBLE);
            ivRoomBottomTalkSwitch.setVisibility(View.INVISIBLE);
        }

        // The text input is hidden in 1v1 rooms regardless of mic state; only onResume sets this.
        if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
            tvRoomBottomTalk.setVisibility(View.INVISIBLE);
        } else {
            tvRoomBottomTalk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks RongCloud for the total unread count and updates the badge in the callback, so the
     * badge changes some time after the call returns.
     */
    private void loadUnreadMessage() {
        RongCloudManager.getInstance().getTotalUnreadCount(new RongCloudCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // Zero or negative hides the badge, 1 to 99 shows the number, and anything above,
                // such as 150, shows "99+".
                if (count > 0) {
                    tvRoomBottomMessageCount.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        tvRoomBottomMessageCount.setText("99+");
                    } else {
                        tvRoomBottomMessageCount.setText(String.valueOf(count));
                    }
                } else {
                    tvRoomBottomMessageCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void conversationChanged(ConversationChanged event) {
        loadUnreadMessage();
    }

    @Override
    public void accept(View view) throws Exception {
        // Each case handles one button; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.iv_room_bottom_more:
                EventBus.getDefault().post(new OpenRoomActionEvent());
                break;
            case R.id.tv_room_bottom_input:
                // A missing room info object does not block chat. Only a non-null one with chat
                // hidden shows the toast and stops.
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (roomInfoBean != null){
                    if (!roomInfoBean.isShowChat()){
                        ToastUtils.showShort(R.string.host_close_chat);
                        return;
                    }
                }
                EventBus.getDefault().post(new OpenRoomSendSlice());
                break;
            case R.id.iv_room_bottom_gift_button:
                EventBus.getDefault().post(new OpenGiftSliceEvent());
                // Opening the gift panel counts as seeing the new items, so the badge is hidden
                // and both static counters are reset to zero.
                tv_new_gift.setVisibility(View.GONE);
                StaticResourceManager.newGiftCount = 0;
                StaticResourceManager.newSpecialCount = 0;
                break;
            case R.id.iv_room_bottom_emoji:
                // On the mic but without special-face permission, the tap does nothing. Off the
                // mic, it shows a toast.
                if (AudioRoomManager.getInstance().isOnMic()) {
                    if (AudioRoomManager.getInstance().isCanSpecialFace()) {
                        EventBus.getDefault().post(new OpenGifEvent());
                    }
                } else {
                    ToastUtils.showShort(R.string.on_mic_can_send);
                }
                break;
            case R.id.iv_room_bottom_message:
                ChatMessageActivity.Companion.jumpActivity(getActivity());
                break;
            case R.id.iv_room_bottom_sound_switch:
                // changeSoundState returns the new state, which picks the icon using the same
                // mapping as initData.
                boolean isOpen = AudioRoomManager.getInstance().changeSoundState();
                if (isOpen) {
                    ivRoomBottomSoundSwitch.setImageResource(R.drawable.icon_room_close_sound);
                } else {
                    ivRoomBottomSoundSwitch.setImageResource(R.drawable.icon_room_open_sound);
                }
                break;
            case R.id.iv_room_bottom_talk_switch:
                boolean changeTalkState = AudioRoomManager.getInstance().changeTalkState();
                if (changeTalkState) {
                    ivRoomBottomTalkSwitch.setImageResource(R.drawable.icon_room_close_talk);
                } else {
                    // When the talk toggle returns false, in-ear monitoring is also turned off.
                    AudioRoomManager.getInstance().enableInEarMonitoring(false);
                    ivRoomBottomTalkSwitch.setImageResource(R.drawable.icon_room_open_talk);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicInfo micInfo) {
        if (AudioRoomManager.getInstance().isOnMic()) {
            ivRoomBottomEmoji.setVisibility(View.VISIBLE);
            ivRoomBottomTalkSwitch.setVisibility(View.VISIBLE);
        } else {
            ivRoomBottomEmoji.setVisibility(View.INVISIBLE);
            ivRoomBottomTalkSwitch.setVisibility(View.INVISIBLE);
        }
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
            ivRoomBottomEmoji.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicChangeEvent event) {
        if (AudioRoomManager.getInstance().isOnMic()) {
            ivRoomBottomEmoji.setVisibility(View.VISIBLE);
            ivRoomBottomTalkSwitch.setVisibility(View.VISIBLE);
        } else {
            ivRoomBottomEmoji.setVisibility(View.INVISIBLE);
            ivRoomBottomTalkSwitch.setVisibility(View.INVISIBLE);
        }
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
            ivRoomBottomEmoji.setVisibility(View.INVISIBLE);
        }
    }


}
