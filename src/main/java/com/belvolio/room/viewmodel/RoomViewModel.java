/*
 * Runs room actions for the current user, each through one RoomRequest call: mic mute and lock,
 * following, opening and closing chat, sending a dice message, and joining or leaving membership.
 * Results reach the UI three ways: LiveData fields, EventBus messages, and updates to the
 * AudioRoomManager singleton. A periodic RxTimer started in the constructor feeds countDownTime
 * for the ViewModel's whole life and is cancelled in onCleared.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.MicStateBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatAreaChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomDiceMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFollowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMemberMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RoomViewModel extends BaseViewModel {

    /**
     * Carries the mic number and state after a mute, unmute, lock or unlock succeeds, and failures
     * leave it unchanged.
     */
    public MutableLiveData<MicStateBean> micState = new MutableLiveData<>();
    /**
     * Set to true by follow and joinMember, and to false by unFollow.
     */
    public MutableLiveData<Boolean> followLiveData = new MutableLiveData<>();
    /**
     * Receives error codes only from outMember and joinMember, while the other actions toast or
     * ignore failures.
     */
    public MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();

    /**
     * Holds the running tick number from rxTimer, posted from its callback.
     */
    public MutableLiveData<Long> countDownTime = new MutableLiveData<>();

    private RxTimer rxTimer;

    public RoomViewModel(@NonNull Application application) {
        super(application);
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        // Ticks start with no delay and repeat with a period of 10000 in RxTimer's units. Each
        // tick posts its number to countDownTime, so observers get a new value on every tick.
        rxTimer.interval(0, 10000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                countDownTime.postValue(number);
            }
        });
    }

    /**
     * Mute and lock publish the mic number and state taken from the server's MicInfo response.
     */
    public void muteMic(int micIndex, long roomId) {
        RoomRequest.muteMic(micIndex, roomId, new RequestCallback<MicInfo>() {
            @Override
            public void onSuccess(MicInfo micInfo) {
                MicStateBean bean = new MicStateBean(micInfo.getMicNumber(), micInfo.getMicState());
                micState.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(AppUtils.getString(R.string.request_fail));
            }
        });
    }

    /**
     * The response body is unused, and the new state is built from micIndex with a fixed state of
     * 1. unLockMic does the same, so an unmute and an unlock of one mic give observers identical
     * beans.
     */
    public void unMuteMic(int micIndex, long roomId) {
        RoomRequest.unMuteMic(micIndex, roomId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MicStateBean bean = new MicStateBean(micIndex, 1);
                micState.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(AppUtils.getString(R.string.request_fail));
            }
        });
    }

    public void lockMic(int micIndex, long roomId) {
        RoomRequest.lockMic(micIndex, roomId, new RequestCallback<MicInfo>() {
            @Override
            public void onSuccess(MicInfo micInfo) {
                MicStateBean bean = new MicStateBean(micInfo.getMicNumber(), micInfo.getMicState());
                micState.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(AppUtils.getString(R.string.request_fail));
            }
        });
    }

    public void unLockMic(int micIndex, long roomId) {
        RoomRequest.unLockMic(micIndex, roomId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MicStateBean bean = new MicStateBean(micIndex, 1);
                micState.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(AppUtils.getString(R.string.request_fail));
            }
        });
    }

    /**
     * Failures are swallowed: neither the manager flag nor followLiveData changes, so observers
     * keep the old follow state.
     */
    public void unFollow(long userId) {
        RoomRequest.unFollow(userId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                AudioRoomManager.getInstance().setFollow(false);
                followLiveData.postValue(false);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void follow(long userId) {
        RoomRequest.follow(userId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The follow message is filled by RoomContentMessage.setUerBean and broadcast
                // before the local follow flag and LiveData are updated.
                RoomFollowMessage message = new RoomFollowMessage();
                RoomContentMessage.setUerBean(message);
                EventBus.getDefault().post(message);
                AudioRoomManager.getInstance().setFollow(true);
                followLiveData.postValue(true);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Open and close share one success path. The chat-area value comes from the server response
     * and is both broadcast as a RoomChatAreaChangeMessage and stored through changeRoomStata, so
     * local state follows what the server reports, not the action requested. Errors are ignored.
     */
    public void openChat(long roomId) {
        RoomRequest.openChat(roomId, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                EventBus.getDefault().post(RoomChatAreaChangeMessage.getMessage(roomInfoBean.getRoomChatArea()));
                AudioRoomManager.getInstance().changeRoomStata(roomInfoBean.getRoomChatArea());
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void closeChat(long roomId) {
        RoomRequest.closeChat(roomId, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                EventBus.getDefault().post(RoomChatAreaChangeMessage.getMessage(roomInfoBean.getRoomChatArea()));
                AudioRoomManager.getInstance().changeRoomStata(roomInfoBean.getRoomChatArea());
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Cancels the timer started in the constructor so it stops posting once the ViewModel is
     * discarded.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    /**
     * The dice value comes from the server and is only broadcast through EventBus, and failures
     * are ignored.
     */
    public void sendDiceMessage(long roomId) {
        RoomRequest.sendDiceMessage(roomId, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer dice) {
                RoomDiceMessage message = RoomDiceMessage.getMessage(dice);
                EventBus.getDefault().post(message);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Leaving resets membership and sets the level to 0 locally but keeps the follow flag as it
     * was. Failures post their code to errorLiveData.
     */
    public void outMember(long roomId) {
        RoomRequest.outMemberRoom(roomId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                AudioRoomManager.getInstance().setMember(false);
                AudioRoomManager.getInstance().setUserMemberLevel(0);
                ToastUtils.showShort(R.string.success);
            }

            @Override
            public void onError(ApiException e) {
                errorLiveData.postValue(e.getCode());
            }
        });
    }

    /**
     * Joining also marks the follow flag, sets member level 1 and increments the member count,
     * then posts true to followLiveData and broadcasts a RoomJoinMemberMessage. Each success
     * increments the count once, and nothing here checks whether the user was already a member.
     */
    public void joinMember(long roomId) {
        RoomRequest.joinMemberRoom(roomId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                AudioRoomManager.getInstance().setFollow(true);
                AudioRoomManager.getInstance().setMember(true);
                AudioRoomManager.getInstance().setUserMemberLevel(1);
                AudioRoomManager.getInstance().addMemberCount();
                followLiveData.postValue(true);
                RoomJoinMemberMessage message = new RoomJoinMemberMessage();
                RoomContentMessage.setUerBean(message);
                EventBus.getDefault().post(message);
                ToastUtils.showLong(R.string.joim_member_success);
            }

            @Override
            public void onError(ApiException e) {
                errorLiveData.postValue(e.getCode());
            }
        });
    }
}
