/*
 * Plays in-room gift animations for gift and soul-gem messages arriving on the event bus,
 * including the RoomGiftMessage posts made by the combo slice. Each direct gift or soul-gem
 * message is first shown by GiftShowView. It is then converted to a SendGiftBean and, outside
 * one-to-one mic rooms, reposted with a flag saying whether both users are on mic. A soul-CP mic
 * message is turned into a soul-gem message on a background thread after a short wait and shown on
 * the main thread.
 */
package com.belvolio.room.slice;

import android.widget.FrameLayout;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.SendGiftBean;
import com.belvolio.room.view.gift.GiftShowView;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserUpMicSoulCpMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间礼物显示的切片
 */
public class RoomGiftShowSlice extends BaseSlice<RoomActivity> {

    private GiftShowView gifShowView;
    private FrameLayout llGiftShowView;

    @Override
    protected void initData() {
        registerEvent();
        initView();
    }

    private void initView() {
        llGiftShowView = mRootView.findViewById(R.id.ll_gift_show_view);
        gifShowView = mRootView.findViewById(R.id.gif_show_view);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverGiftMessage(RoomGiftMessage message) {
        // Messages with a receiver id of 0 are dropped before any display or repost.
        if (message.getToUserId() == 0) {
            return;
        }
        gifShowView.showGift(message);
        // When getBean returns null, only the on-screen display happens and nothing is reposted.
        SendGiftBean bean = SendGiftBean.getBean(message);
        if(bean != null) {
            handleSendBean(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverGiftMessage(RoomSoulGemGiftMessage message) {
        if (message.getToUserId() == 0) {
            return;
        }
        // This call passes true, while the soul-CP path below passes false; the flag is the only
        // difference between the two soul-gem display calls.
        gifShowView.showSoulGem(message, true);
        SendGiftBean bean = SendGiftBean.getBean(message);
        if(bean != null) {
            handleSendBean(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverGiftMessage(UserUpMicSoulCpMessage message) {

        // Runs on an io thread because it sleeps 500 ms before reading mic seats, which keeps the
        // main thread free.
        Observable.create((ObservableOnSubscribe<RoomSoulGemGiftMessage>) emitter -> {
            //延时后再查询麦位信息
            Thread.sleep(500);
            UserUpMicSoulCpMessage.SoulCpBeans soulCpBean = message.getSoulCpBeans();
            LogUtils.i("UserUpMicSoulCpMessage-------1");
            if (soulCpBean != null) {
                int fromUserId= soulCpBean.getUserId();
                int toUserId= soulCpBean.getToUserId();
                MicInfo.UserBean fromUser = AudioRoomManager.getInstance().getOnMicInfoBeanById(fromUserId);
                MicInfo.UserBean toUser = AudioRoomManager.getInstance().getOnMicInfoBeanById(toUserId);
                GiftItemBean bean = StaticResourceManager.getInstance().getGoodsDataById(soulCpBean.getGoodsId());
                if(fromUser==null) LogUtils.i("UserUpMicSoulCpMessage-------fromUser==null");
                if(toUser==null) LogUtils.i("UserUpMicSoulCpMessage-------toUser==null");
                if(bean==null) LogUtils.i("UserUpMicSoulCpMessage-------bean==null");
                // Emits only when both users are on mic and the goods id resolves to a gift item.
                // Otherwise nothing is shown, and only the log lines record which lookup failed.
                if (fromUser != null && toUser != null && bean != null) {
                    emitter.onNext(RoomSoulGemGiftMessage.getMessage(fromUser, toUser, bean, soulCpBean.getSoulGemLevel()));
                    LogUtils.i("UserUpMicSoulCpMessage-------2");
                }
                LogUtils.i("UserUpMicSoulCpMessage-------3");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // Skips the display if the activity began finishing during the delay.
                    if (!getActivity().isFinishing()) {
                        gifShowView.showSoulGem(item, false);
                    }
                });
    }

    public void handleSendBean(SendGiftBean bean) {
        // For ROOM_MIC_1V1, no SendGiftBean is posted at all.
        if (AudioRoomManager.ROOM_MIC_1V1 != AudioRoomManager.getInstance().getAudioType()) {
            int theUserId = bean.getTheUserId();
            long fromUserId = bean.fromUserId;
            // isFlyAnim is true only when both receiver and sender are on mic; a gift from a
            // listener off mic to a mic user gets false.
            boolean isToUserUpMic = AudioRoomManager.getInstance().isOnMic(theUserId);
            boolean isFromUserUpMic = AudioRoomManager.getInstance().isOnMic(fromUserId);
            bean.isFlyAnim = isToUserUpMic && isFromUserUpMic;

            // Reposts the flagged bean for other event-bus subscribers.
            EventBus.getDefault().post(bean);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the gift view's own resources when the slice is destroyed.
        if (gifShowView != null)
            gifShowView.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_gift_show;
    }
}
