/*
 * Fetches the cars for a room and publishes them through roomCarListLiveData. Only entries whose
 * goods id resolves to a car definition in DressUpManager are kept. The loadState inherited from
 * BaseViewModel is posted 1 before the request and 2 once it ends either way. Observers always
 * receive a list, never null.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belvolio.common.manager.DressUpManager;
import com.lee.module_base.api.bean.room.RoomCarItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RoomCarViewModel extends BaseViewModel {

    public MutableLiveData<List<RoomCarItemBean>> roomCarListLiveData = new MutableLiveData<>();

    public RoomCarViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCar(String roomId) {
        loadState.postValue(1);
        RoomRequest.roomCarList(roomId, new RequestCallback<List<RoomCarItemBean>>() {
            @Override
            public void onSuccess(List<RoomCarItemBean> carList) {
                loadState.postValue(2);
                List<RoomCarItemBean> roomCarList = new ArrayList<>();
                // A null response becomes an empty list. Each kept bean has its itemBean filled in
                // place, so three returned entries with one unknown goods id yield a two-item
                // list.
                if (carList != null) {
                    for (RoomCarItemBean bean : carList) {
                        CarItemBean itemBean = DressUpManager.getCarById(bean.getGoodsId());
                        if (itemBean != null) {
                            bean.itemBean = itemBean;
                            roomCarList.add(bean);
                        }
                    }
                }
                roomCarListLiveData.postValue(roomCarList);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
                // Failure still posts an empty list, so observers replace any earlier cars instead
                // of keeping them.
                roomCarListLiveData.postValue(new ArrayList<>());
            }
        });

    }
}
