/*
 * Narrows the inherited search to rooms: loadData is overridden so a keyword runs only the room
 * search and posts to this class's own liveData. The hot rooms and hot tags still come from
 * SearchViewModel.loadHotData.
 */
package com.belvolio.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-only search: the search screen's hot rooms and hot tags before a search, then the rooms a
 * keyword finds (liveData). loadState is 1 while a request runs and 2 once it has answered.
 */
public class RoomSearchViewModel extends SearchViewModel {
    /**
     * Kept apart from the inherited searchRoomData, which this class never fills; a null answer is
     * posted as an empty list.
     */
    public MutableLiveData<List<RoomBean>> liveData = new MutableLiveData<>();

    public RoomSearchViewModel(Application application) {
        super(application);
    }

    @Override
    public void loadData(String key) {
        // setValue acts at once on the calling thread, so this must be called from the main
        // thread; the answer is posted later from the callback.
        loadState.setValue(1);
        RoomRequest.search(key, new RequestCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(List<RoomBean> data) {
                liveData.postValue(data == null ? new ArrayList<>() : data);
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }
        });
    }
}
