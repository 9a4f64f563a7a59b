/*
 * Backs a chat settings screen for one other user. setUserId stores the peer id that the
 * blacklist, clear-chat, delete, note and CP-state calls all reuse, so it has to run first. Each
 * action starts an asynchronous request and reports back only through LiveData fields and EventBus
 * posts, never through return values. Blacklist, clear, delete and note calls post 1 to the
 * inherited loadState before the request and 2 on both the success and failure paths. The CP calls
 * report through their own LiveData fields instead.
 */
package com.belvolio.chat.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.event.InsertApplyCpEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserBlackManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

public class ChatSettingViewModel extends BaseViewModel {

    /**
     * Friend record cached by setUserId. It is null when FriendManager has no entry for the id,
     * and setNote changes it in place.
     */
    public FriendInfoBean bean;
    /**
     * Peer user id, set only by setUserId. It stays 0 until then, so earlier calls act on id 0.
     */
    private long id;
    public MutableLiveData<GiftItemBean>  giftBean = new MutableLiveData<>();
    /**
     * Receives the ApiException code from failed applyCp and removeCp calls.
     */
    public MutableLiveData<Integer>  errorCodeLive = new MutableLiveData<>();
    /**
     * Set to 1 when a CP application returns a non-null result, and to 2 when the result is null
     * or the request fails.
     */
    public MutableLiveData<Integer> submitCpApply = new MutableLiveData<>();
    /**
     * Raw integer state from the server for the current peer, posted unchanged by loadCpState.
     */
    public MutableLiveData<Integer>  cpState = new MutableLiveData<>();
    /**
     * An empty string is posted as a bare signal that removeCp succeeded. The value carries no
     * data.
     */
    public MutableLiveData<String>  cpRemove = new MutableLiveData<>();

    /**
     * Holds the friend record, or null once the server reports that the user is not a friend.
     */
    public MutableLiveData<FriendInfoBean> friendLiveData = new MutableLiveData<>();

    public ChatSettingViewModel(Application application) {
        super(application);
    }

    /**
     * 设置聊天用户数据对象
     *
     * @param id
     */
    public void setUserId(long id) {
        this.id = id;
        // The local cache lookup shows known data at once, before the network check below answers.
        bean = FriendManager.getInstance().findFriend(id);
        if (bean != null) {
            friendLiveData.postValue(bean);
        }
        FriendRequest.isFriend(id, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Only a negative answer posts. A positive answer or an error leaves whatever the
                // cache posted in place.
                if (!result) {
                    friendLiveData.postValue(null);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * 加入黑名单
     */
    public void addBlack() {
        loadState.postValue(1);
        FriendRequest.addBlack(id, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadState.postValue(2);
                // The local blacklist and message history change only after the server accepts.
                // The message delete passes a null callback, so its outcome is not observed.
                UserBlackManager.getInstance().addUserToMyBlack(id);
                RongCloudManager.getInstance().deleteAllMessage(id + "", null);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.request_fail);
                loadState.postValue(2);
            }
        });
    }

    /**
     * 清空聊天
     */
    public void clearChat() {
        loadState.postValue(1);
        RongCloudManager.getInstance().deleteAllMessage(id + "", new RongCloudCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // EventBus subscribers hear about the cleared conversation only after the local
                // delete succeeds.
                EventBus.getDefault().post(new DeleteFriendEvent(id));
                loadState.postValue(2);
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                ToastUtils.showShort(R.string.request_fail);
                loadState.postValue(2);
            }
        });
    }

    /**
     * 删除好友
     */
    public void deleteFriend() {
        loadState.postValue(1);
        FriendRequest.deleteFriend(id + "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Removes the friend locally, then its messages. If the peer was the current
                // user's CP partner, the CP id is reset to 0 and the same UserBean is re-posted so
                // userLiveData observers refresh. Example: getCpUserId() returns 42 and id is 42,
                // so the CP link is cleared.
                FriendManager.getInstance().delFriend(id);
                loadState.postValue(2);
                RongCloudManager.getInstance().deleteAllMessage(id + "", null);
                if (UserManager.getInstance().getUserBean().getCpUserId() == id){
                    UserBean userBean = UserManager.getInstance().getUserBean();
                    userBean.setCpUserId(0L);
                    UserManager.getInstance().userLiveData.postValue(userBean);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.request_fail);
                loadState.postValue(2);
            }
        });
    }

    /**
     * 备注
     *
     * @param note
     */
    public void setNote(String note) {
        loadState.postValue(1);
        FriendManager.getInstance().setNote(id, note, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadState.postValue(2);
                // The remark is written to the cached bean only after the server accepts it, then
                // re-posted so observers show it.
                bean.setRemarks(note);
                friendLiveData.postValue(bean);
                ToastUtils.showShort(R.string.success);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
                ToastUtils.showShort(R.string.request_fail);
                // On failure the unchanged bean is re-posted, so observers redraw with the
                // previous remark.
                friendLiveData.postValue(bean);
            }
        });
    }

    public void loadCpGift(){
        FriendRequest.getCpGift(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer id) {
                // The server returns only a gift id. The full item comes from the locally held
                // static resources.
                GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(id);
                giftBean.postValue(goodsDataById);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void applyCp(long userId , long goodId){
        FriendRequest.applyCp(String.valueOf(userId), String.valueOf(goodId), new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean bean) {
                // A null body counts as failure, so no InsertApplyCpEvent is posted.
                if (bean == null){
                    submitCpApply.postValue(2);
                    return;
                }
                // Subscribers receive the target user, gift id and server result before
                // submitCpApply reports success.
                EventBus.getDefault().post(new InsertApplyCpEvent(userId,goodId, bean));
                submitCpApply.postValue(1);
            }

            @Override
            public void onError(ApiException e) {
                submitCpApply.postValue(2);
                errorCodeLive.postValue(e.getCode());
            }
        });
    }

    public void loadCpState(){
        FriendRequest.cpState(id, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Errors below are ignored, so cpState keeps its last value.
                cpState.postValue(result);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
    public void removeCp(long toUserId){
        FriendRequest.removeCp(toUserId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                // Any error instead goes to errorCodeLive, and cpRemove is left untouched.
                cpRemove.postValue("");
            }

            @Override
            public void onError(ApiException e) {
                errorCodeLive.postValue(e.getCode());
            }
        });
    }
}
