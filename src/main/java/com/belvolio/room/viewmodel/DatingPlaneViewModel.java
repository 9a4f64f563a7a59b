/*
 * Sends a dating plane message to a user through RoomRequest and reports the outcome through two
 * LiveData fields.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

public class DatingPlaneViewModel extends BaseViewModel {

    public MutableLiveData<Long> sendNormal = new MutableLiveData<>();
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();

    public DatingPlaneViewModel(Application application) {
        super(application);
    }

    public void sendPlane(long userId, String message) {
        RoomRequest.sendNormalDatingPlane(userId, message, new RequestCallback<Long>() {
            @Override
            public void onSuccess(Long data) {
                sendNormal.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                // On failure sendNormal receives 0L, so observers can treat 0 as failed, while
                // errorCode carries the exception's code.
                sendNormal.postValue(0L);
                errorCode.postValue(e.getCode());
            }
        });
    }

}
