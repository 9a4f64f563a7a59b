/*
 * Sends room setting changes to the server for the room id held by AudioRoomManager, then copies
 * accepted values back into that singleton. Most setters first compare the new value with the
 * cached RoomInfoBean and return without a request when nothing changed. Failures in the
 * loadState-driven setters post the ApiException code to errorLiveData and then post loadState 3.
 * The background upload and the mic permission call report only through toasts.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class RoomSettingViewModel extends BaseViewModel{

    /**
     * Receives the ApiException code from each failing setter that reports errors, posted just
     * before loadState 3.
     */
    public MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();

    public RoomSettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Renames the room, and name must be non-null because equals is called on it. When no
     * RoomInfoBean is cached the comparison is skipped and the request is always sent.
     */
    public void setRoomName(String name) {
        RoomInfoBean infoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (infoBean != null && name.equals(infoBean.getRoomTitle())) {
            return;
        }
        loadState.postValue(1);
        RoomRequest.setRoomTitle(AudioRoomManager.getInstance().getRoomId(), name,
                new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean roomBeans) {
                        loadState.postValue(2);
                        // The stored title is the one the server returns, not the argument, so the
                        // room keeps whatever title the server accepted.
                        if (roomBeans != null) {
                            String roomTitle = roomBeans.getRoomTitle();
                            AudioRoomManager.getInstance().setRoomName(roomTitle);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        errorLiveData.postValue(e.getCode());
                        loadState.postValue(3);
                    }
                });
    }
    /**
     * Uses the same early-return rule as setRoomName, keyed on the notice text, and notice must be
     * non-null.
     */
    public void setRoomNotice(String notice) {
        RoomInfoBean infoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (infoBean != null && notice.equals(infoBean.getRoomNotice())) {
            return;
        }
        loadState.postValue(1);
        RoomRequest.room_update_roomNotice(AudioRoomManager.getInstance().getRoomId(),
                notice,
                new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean roomInfoBean) {
                        loadState.postValue(2);
                        // The whole returned bean is handed to setNotice, then a fixed toast
                        // message confirms the change.
                        AudioRoomManager.getInstance().setNotice(roomInfoBean);
                        ToastUtils.showShort("房间公告修改成功，正在审核！");
                    }

                    @Override
                    public void onError(ApiException e) {
                        errorLiveData.postValue(e.getCode());
                        loadState.postValue(3);
                    }
                });
    }

    /**
     * A null tag is ignored with no state change. Tag ids are compared as ints, so asking for the
     * tag already stored returns early.
     */
    public void setTag(TagItemBean tag) {
        if (tag != null) {
            RoomInfoBean infoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (infoBean != null && tag.getId() == infoBean.getRoomTagId()) {
                return;
            }
            loadState.postValue(1);
            RoomRequest.setRoomTag(AudioRoomManager.getInstance().getRoomId(), tag.getId(),
                    new RequestCallback<RoomInfoBean>() {
                        @Override
                        public void onSuccess(RoomInfoBean roomBeans) {
                            if (roomBeans != null) {
                                // The tag id written back is the server's, not the one requested.
                                int roomTagId = roomBeans.getRoomTagId();
                                AudioRoomManager.getInstance().setRoomTag(roomTagId);
                            }
                            loadState.postValue(2);
                        }

                        @Override
                        public void onError(ApiException e) {
                            errorLiveData.postValue(e.getCode());
                            loadState.postValue(3);
                        }
                    });
        }

    }

    /**
     * Mirrors setTag for the country id: a null or unchanged country sends nothing.
     */
    public void setCountry(CountryItemBean bean) {
        if (bean == null) {
            return;
        }
        RoomInfoBean infoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (infoBean != null && bean.getId() == infoBean.getRoomCountryId()) {
            return;
        }
        loadState.postValue(1);
        RoomRequest.setRoomCountry(AudioRoomManager.getInstance().getRoomId(), bean.getId(),
                new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean roomBeans) {
                        if (roomBeans != null) {
                            int countryId = roomBeans.getRoomCountryId();
                            AudioRoomManager.getInstance().setCountryId(countryId);
                        }
                        loadState.postValue(2);
                    }

                    @Override
                    public void onError(ApiException e) {
                        errorLiveData.postValue(e.getCode());
                        loadState.postValue(3);
                    }
                });
    }

    /**
     * Unlike the other setters this always sends a request, even when the password is unchanged.
     * An empty or null password is sent as given.
     */
    public void setPassword(String password) {
        loadState.postValue(1);
        RoomRequest.setLockRoom(AudioRoomManager.getInstance().getRoomId(), password, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                loadState.postValue(2);
                // On success the local password comes from the argument rather than the response,
                // and a RoomAttrChangeMessage is broadcast on the EventBus.
                AudioRoomManager.getInstance().setPassword(password);
                RoomAttrChangeMessage message = new RoomAttrChangeMessage();
                RoomContentMessage.setUerBean(message);
                // Room state is 1 for an empty or null password and 2 otherwise. For example,
                // setPassword("") posts state 1 and setPassword("1234") posts 2.
                message.setRoomState(TextUtils.isEmpty(password) ? 1 : 2);
                message.setRoomStateChange(true);
                EventBus.getDefault().post(message);
            }

            @Override
            public void onError(ApiException e) {
                errorLiveData.postValue(e.getCode());
                loadState.postValue(3);
            }
        });

    }

    /**
     * Sends "1" for true and "0" for false. State 1 is never posted first, yet success posts 2 and
     * failure posts 3. The page-show value stored is read from the response.
     */
    public void setDidPlayData(boolean isPlay) {
        RoomRequest.setRoomShowPage(AudioRoomManager.getInstance().getRoomId(), isPlay ? "1" : "0",
                new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean roomInfoBean) {
                        loadState.postValue(2);
                        if (roomInfoBean != null) {
                            int pageShow = roomInfoBean.getPageShow();
                            AudioRoomManager.getInstance().setRoomShowPage(pageShow);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        errorLiveData.postValue(e.getCode());
                        loadState.postValue(3);
                    }
                });
    }

    /**
     * Uploads the file as the room picture through an UploadCallback, leaving loadState and
     * errorLiveData untouched. Failure shows only a toast, and success stores the picture URL the
     * server returns.
     */
    public void setBackground(File file) {
        RoomRequest.setRoomHeadPic(AudioRoomManager.getInstance().getRoomId(), file, new UploadCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                if (roomInfoBean != null) {
                    AudioRoomManager.getInstance().setRoomPic(roomInfoBean.getRoomPicUrl());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.request_fail);
            }
        });
    }

    /**
     * The flag is inverted on the wire: true is sent as "0" and false as "1". The local flag
     * changes only after the server accepts it, followed by a success toast.
     */
    public void setMicPermissions(boolean permissions) {
        RoomRequest.setMemberMicPer(AudioRoomManager.getInstance().getRoomId(), permissions ? "0" : "1",
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AudioRoomManager.getInstance().setMicPermissions(permissions);
                        ToastUtils.showShort(R.string.success);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                });
    }


}
