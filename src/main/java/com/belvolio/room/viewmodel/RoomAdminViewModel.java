/*
 * Lists and removes room administrators, reporting progress through the inherited loadState and
 * the current list through roomAdminsLiveData. Both the load and the delete replace the whole list
 * with the server's answer.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;

public class RoomAdminViewModel extends BaseViewModel {

    public MutableLiveData<List<RoomUsersBean>> roomAdminsLiveData = new MutableLiveData<>();

    public RoomAdminViewModel(Application application) {
        super(application);
    }

    // loadState: 1 = loading, 2 = success, 3 = failed
    public void loadData() {
        // The room id comes from AudioRoomManager rather than a parameter, so this loads the
        // admins of the room the manager currently holds.
        long roomId = AudioRoomManager.getInstance().getRoomId();
        loadState.postValue(1);
        RoomRequest.loadAdminData(roomId, new RequestCallback<List<RoomUsersBean>>() {
            @Override
            public void onSuccess(List<RoomUsersBean> data) {
                loadState.postValue(2);
                // A null answer still sets loadState to 2, but leaves the previous list in place.
                if (data != null) {
                    roomAdminsLiveData.postValue(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(3);
            }
        });
    }

    public void deleteAdmin(long roomId, long userId) {
        loadState.postValue(1);
        // The request takes userId before roomId, the reverse of this method's parameters. Its
        // answer is the updated admin list, posted as is, even when null.
        RoomRequest.deleteAdminData(userId, roomId, new RequestCallback<List<RoomUsersBean>>() {
            @Override
            public void onSuccess(List<RoomUsersBean> data) {
                loadState.postValue(2);
                roomAdminsLiveData.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                // Unlike loadData, a failed delete also shows a toast before loadState becomes 3.
                ToastUtils.showShort(R.string.request_fail);
                loadState.postValue(3);
            }
        });
    }

}
