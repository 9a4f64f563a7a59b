/*
 * Exposes two LiveData holders, one for room info and one for an integer error code, which
 * observers reach through the getters and which are created once per view model instance.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.base.mvvm.BaseViewModel;

public class CreateRoomViewModel extends BaseViewModel {
    private MutableLiveData<RoomInfoBean> roomInfoBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();

    public CreateRoomViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<RoomInfoBean> getRoomInfoBeanMutableLiveData() {
        return roomInfoBeanMutableLiveData;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }

    public void createRoom(){
    }
}
