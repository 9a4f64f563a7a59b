/*
 * Loads a recommended-user list for one sex value, pages it with a last-login-time cursor, and
 * merges each page into one list that is pushed to every attached view. Only one request runs at a
 * time, and no new one starts within a minute of the last response. setSex resets the cursor, the
 * throttle and the list so the next loadData starts over.
 */
package com.belvolio.home.presenter;

import com.belvolio.home.contract.FindFriendContract;
import com.belvolio.home.model.FindFriendModel;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FindFriendPresenter extends AbstractPresenter<FindFriendModel,FindFriendContract.View> implements FindFriendContract.Presenter {

    private int sex;
    /**
     * Grows across pages; getData returns this same instance.
     */
    private List<RecommendBean> loadedRecommendList = new ArrayList<>();

    private long loadTime;
    private boolean isLoading;
    private long lastItemTime;
    public FindFriendPresenter() {
        // A user sex of 1 gives 2; any other value gives 1.
        sex = UserManager.getInstance().getUserBean().getSex() == 1 ? 2 : 1;
    }

    public void setSex(int sex) {
        this.sex = sex;
        // Zeroing loadTime lifts the throttle, and zeroing the cursor makes the next request start
        // without a cursor.
        loadTime = 0;
        lastItemTime=0;
        if(loadedRecommendList != null){
            loadedRecommendList.clear();
        }
    }

    @Override
    public void loadData() {
        if (isLoading) {
            return;
        }
        // With loadTime 0 this check passes; after a response at time t, a call at t+30s returns
        // here and one at t+61s fetches.
        if (System.currentTimeMillis() - loadTime <= 1000 * 60) {
            return;
        }
        isLoading = true;
        if(model == null){
            model = new FindFriendModel();
        }
        model.loadRecommendList(sex, lastItemTime, new RequestCallback<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> result) {
                if(loadedRecommendList == null){
                    loadedRecommendList = new ArrayList<>();
                }
                loadTime =System.currentTimeMillis();
                if(result.size()>0){
                    RecommendBean bean = result.get(result.size() - 1);
                    // The last item's login time is the next page's cursor; an empty page leaves
                    // it unchanged.
                    lastItemTime=bean.getLastLoginTime();
                }
                for (RecommendBean bean : result) {
                    // A bean already present replaces the entry with the same friend user id at
                    // its index, so order is kept; new beans are appended.
                    if(loadedRecommendList.contains(bean)){
                       for(int i =0 ;i<loadedRecommendList.size();i++){
                           if(loadedRecommendList.get(i).getFriendUserId()==bean.getFriendUserId()){
                               loadedRecommendList.set(i,bean);
                               break;
                           }
                       }
                    }else {
                        loadedRecommendList.add(bean);
                    }
                }
                eachView((view)-> view.setData(loadedRecommendList));
                isLoading=false;
            }

            @Override
            public void onError(ApiException e) {
                // Set on error too, so a failed load also blocks retries for a minute.
                loadTime = System.currentTimeMillis();
                // On error the view keeps the items already loaded.
                eachView((view)->view.setData(loadedRecommendList));
                isLoading=false;
            }
        });

    }


    @Override
    public List<RecommendBean> getData(){
        if(loadedRecommendList == null){
            loadedRecommendList = new ArrayList<>();
        }
        return loadedRecommendList;
    }

}
