/*
 * Loads room lists into the one liveData field through two paths: a tag-and-keyword search with
 * paging, and a hot or new home list of 50 entries per request. Both overloads share that
 * LiveData, so observers cannot tell which request produced a list. Only the search path touches
 * loadState.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RoomListByIdViewModel extends BaseViewModel {
    public MutableLiveData<List<RoomBean>> liveData = new MutableLiveData<>();
    public RoomListByIdViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData(String tagId, int p, int pageSize, String keyWord) {
        // Only page 1 posts state 1, so fetching later pages never raises it again, while every
        // page posts 2 when it completes.
        if (p == 1) {
            loadState.postValue(1);
        }
        RoomRequest.searchByTagId(tagId, p, pageSize, keyWord, new RequestCallback<BaseListBean<RoomBean>>() {
            @Override
            public void onSuccess(BaseListBean<RoomBean> roomBeanBaseListBean) {
                List<RoomBean> roomBeans = roomBeanBaseListBean.getList();
                // A null list posts nothing and observers keep the previous value, but state 2
                // still follows.
                if (roomBeans != null) {
                    liveData.postValue(roomBeans);
                }
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                // On failure liveData is left untouched.
                loadState.postValue(2);
            }
        });

    }

    public void loadData(boolean isHot, int p) {
        // The hot list ignores p, and only the new list is paged. Either failure posts an empty
        // list, while a success passes the response on unchecked, null included.
        if (isHot) {
            RoomListRequest.getHomeRoomHotList(50, new RequestCallback<List<RoomBean>>() {
                @Override
                public void onSuccess(List<RoomBean> roomBeans) {
                    liveData.postValue(roomBeans);
                }

                @Override
                public void onError(ApiException e) {
                    liveData.postValue(new ArrayList<>());
                }
            });
        } else {
            RoomListRequest.getHomeRoomNewList(p, 50, new RequestCallback<List<RoomBean>>() {
                @Override
                public void onSuccess(List<RoomBean> roomBeans) {
                    liveData.postValue(roomBeans);
                }

                @Override
                public void onError(ApiException e) {
                    liveData.postValue(new ArrayList<>());
                }
            });
        }
    }
}
