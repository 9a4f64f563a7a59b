/*
 * Pages through a recommended friend list filtered by sex, accumulating entries across calls and
 * tracking a count of remaining selections. loadData first refreshes that count. It then requests
 * the page after lastItemTime, appends entries whose friend user id is new, and posts the whole
 * accumulated list. setSex and refreshData reset the cursor and the list, so the next load starts
 * again from the first page. deleteTimes lowers the count locally, and the next successful
 * loadSelectFriendTimes replaces it with the server value.
 */
package com.belvolio.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.home.model.FindFriendModel;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectFriendViewModel extends BaseViewModel {
    private FindFriendModel model;
    private List<RecommendBean> loadedRecommendList = new ArrayList<>();
    /**
     * Friend user ids already added to loadedRecommendList, used to skip duplicates across pages.
     */
    private Set<Long> ids = new HashSet<>();
    /**
     * Paging cursor: 0 asks for the first page; otherwise it holds the last login time of the
     * final entry received.
     */
    private long lastItemTime;

    /**
     * Starts at 20 until a server value arrives.
     */
    private int selectTimes= 20;
    public MutableLiveData<Integer> timesLiveData = new MutableLiveData<>();
    public MutableLiveData<List<RecommendBean>> selectListLiveData = new MutableLiveData<>();
    private int sex;

    public SelectFriendViewModel(Application application) {
        super(application);
        model = new FindFriendModel();
        // Defaults to the other sex: a user sex of 1 gives 2, and any other value gives 1.
        sex= UserManager.getInstance().getUserBean().getSex()==1?2:1;
    }
    public void loadSelectFriendTimes(){
        model.loadSelectTimes(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // A null count is ignored and the previous value kept.
                if(integer!=null){
                    selectTimes = integer;
                    timesLiveData.postValue(selectTimes);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
    /**
     * Clears the list and cursor but not ids; ids are cleared in loadData's success callback once
     * it sees the cursor at 0.
     */
    public void setSex(int sex){
        this.sex = sex;
        lastItemTime = 0;
        if(loadedRecommendList!=null){
            loadedRecommendList.clear();
        }
    }
    public void loadData(){

        if (model == null) {
            model = new FindFriendModel();
        }
        loadSelectFriendTimes();

        model.loadRecommendList(sex, lastItemTime, new RequestCallback<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> recommendBeans) {
                if (lastItemTime == 0) {
                    ids.clear();
                }
                if (loadedRecommendList == null) {
                    loadedRecommendList = new ArrayList<>();
                }
                // An empty page leaves the cursor unchanged, so the next call asks from the same
                // position.
                if (recommendBeans.size() > 0) {
                    RecommendBean recommendBean = recommendBeans.get(recommendBeans.size() - 1);
                    lastItemTime = (recommendBean.getLastLoginTime());
                }
                for (RecommendBean data : recommendBeans) {
                    // For example, if page two repeats a friend user id from page one, that entry
                    // is not added again.
                    if (!ids.contains(data.getFriendUserId())) {
                        ids.add(data.getFriendUserId());
                        loadedRecommendList.add(data);
                    }
                }
                // The same growing list instance is posted each time, not just this page's
                // entries.
                selectListLiveData.postValue(loadedRecommendList);

            }

            @Override
            public void onError(ApiException e) {
                // A fresh empty list is posted, while loadedRecommendList and the cursor keep
                // their values.
                selectListLiveData.postValue(new ArrayList<>());

            }
        });
    }
    public void refreshData(){
        // Re-applies the current sex only to reset paging before loading the first page.
        setSex(sex);
        loadData();
    }
    public List<RecommendBean> getData(){
        if(loadedRecommendList==null){
            loadedRecommendList = new ArrayList<>();
        }
        return loadedRecommendList;
    }

    public void deleteTimes() {
        selectTimes-=1;
        timesLiveData.postValue(selectTimes);
    }
}
