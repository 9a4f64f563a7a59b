/*
 * Drives the search screen through LiveData fields that the views observe. loadHotData fills the
 * hot tags at once from the static resources and the hot rooms from a request. loadData then runs
 * a room search and a user search side by side for the same keyword. loadState follows only the
 * room requests, so it can reach 2 before the user results arrive.
 */
package com.belvolio.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.SearchTagItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen and its room and user tabs: hot rooms and hot tags before a search, then the rooms
 * and the users a keyword finds. loadState is 1 while a request runs and 2 once it has answered.
 */
public class SearchViewModel extends BaseViewModel {
    /**
     * Never null once posted, because a null answer becomes an empty list.
     */
    public MutableLiveData<List<RoomBean>> hotRoomData = new MutableLiveData<>();
    public MutableLiveData<List<String>> hotTagList = new MutableLiveData<>();
    public MutableLiveData<List<RoomBean>> searchRoomData = new MutableLiveData<>();
    /**
     * Unlike the room lists, this can be posted null, both for a null answer and on error.
     */
    private final MutableLiveData<List<UserProfileBean.UserBean.DataBeanXXXX>> searchUserLiveData = new MutableLiveData<>();

    public SearchViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<UserProfileBean.UserBean.DataBeanXXXX>> getSearchUserLiveData() {
        return searchUserLiveData;
    }

    /**
     * Hot tags are the search labels of the static resources (type 105); hot rooms come from the
     * room search list.
     */
    public void loadHotData() {
        // Set at once, before the request starts, so the tags show even if the hot rooms fail.
        hotTagList.setValue(hotTags());
        loadState.setValue(1);
        RoomListRequest.searchRoomList(30, new RequestCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(List<RoomBean> data) {
                hotRoomData.postValue(data == null ? new ArrayList<>() : data);
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                // A failure still ends the loading state but leaves hotRoomData unchanged.
                loadState.postValue(2);
            }
        });
    }

    /**
     * Searches rooms and users by the keyword; an empty answer is posted as an empty list.
     */
    public void loadData(String key) {
        loadState.setValue(1);
        RoomRequest.search(key, new RequestCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(List<RoomBean> data) {
                searchRoomData.postValue(data == null ? new ArrayList<>() : data);
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }
        });
        // Runs alongside the room search and never touches loadState.
        UserRequest.search(key, new RequestCallback<List<UserProfileBean.UserBean.DataBeanXXXX>>() {
            @Override
            public void onSuccess(List<UserProfileBean.UserBean.DataBeanXXXX> data) {
                searchUserLiveData.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                searchUserLiveData.postValue(null);
            }
        });
    }

    /**
     * Static, so it needs no view model state; it builds a new list on each call, one tag per item
     * and in the order of the static resource list.
     */
    static List<String> hotTags() {
        List<String> tags = new ArrayList<>();
        for (SearchTagItemBean item : StaticResourceManager.getInstance().getSearchTagList()) {
            tags.add(item.getTag());
        }
        return tags;
    }
}
