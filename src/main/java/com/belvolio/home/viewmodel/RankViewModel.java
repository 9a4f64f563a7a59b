/*
 * Loads room ranking data for two periods, selected by periodType 0 or 1. Each of the three
 * loaders sends its result to either the day LiveData or the week LiveData for that kind of data.
 * Only loadData drives the inherited loadState, posting 1 when its request starts and 2 when it
 * finishes, whether it succeeds or fails. The winner and king loaders leave loadState untouched.
 * For any periodType other than 0 or 1, the request is still made but its result is not posted
 * anywhere.
 */
package com.belvolio.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RankFirstBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.List;

public class RankViewModel extends BaseViewModel {
    /**
     * Fields come in day/week pairs: the Day field receives results for periodType 0 and the Week
     * field receives results for periodType 1.
     */
    public MutableLiveData<RankBean> rankDayBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<RankBean> rankWeekBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<RankFirstBean.RankFirstDataBean> rankDayFirstBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<RankFirstBean.RankFirstDataBean> rankWeekFirstBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<RankBean.RanksBean>> rankDayKingBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<RankBean.RanksBean>> rankWeekKingBeanMutableLiveData = new MutableLiveData<>();

    public RankViewModel(Application application) {
        super(application);
    }

    public void loadData(long roomId,int periodType,int rankType){
        // Posted before the request is sent; both callbacks post the matching 2, so the loading
        // state never stays at 1.
        loadState.postValue(1);
        RoomRequest.roomRank(roomId, periodType, rankType, new RequestCallback<RankBean>() {
            @Override
            public void onSuccess(RankBean rankBean) {
                // For example, loadData(roomId, 1, rankType) updates only
                // rankWeekBeanMutableLiveData.
                if(periodType == 0){
                    rankDayBeanMutableLiveData.postValue(rankBean);
                }else if(periodType==1){
                    rankWeekBeanMutableLiveData.postValue(rankBean);
                }
                // Posted after the rank data value.
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                // Errors post no data, but they still end the loading state.
                loadState.postValue(2);
            }
        });
    }

    /**
     * 拉取印象第一对象
     * @param periodType
     * @param rankType
     */
    public void loadWinnerData(int periodType,int rankType){
        // No room id is sent here, unlike the other two loaders.
        RoomRequest.roomRankWinner(periodType, rankType, new RequestCallback<RankFirstBean>() {
            @Override
            public void onSuccess(RankFirstBean rankFirstBean) {
                if(periodType==0){
                    // The day stream takes only the yesterDay part of the response and the week
                    // stream takes only lastWeek; the other part is ignored.
                    rankDayFirstBeanMutableLiveData.postValue(rankFirstBean.yesterDay);
                }else if(periodType == 1){
                    rankWeekFirstBeanMutableLiveData.postValue(rankFirstBean.lastWeek);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 拉取帝后数据
     * @param roomId
     * @param periodType
     * @param rankType
     */
    public void loadKingData(int roomId,int periodType,int rankType){
        RoomRequest.loadKingRank(roomId, periodType, rankType, new RequestCallback<BaseListBean<RankBean.RanksBean>>() {
            @Override
            public void onSuccess(BaseListBean<RankBean.RanksBean> ranksBean) {
                // Only the inner list is posted, taken from the BaseListBean wrapper.
                List<RankBean.RanksBean> ranksBeanList = ranksBean.getList();
                if(periodType==0){
                    rankDayKingBeanMutableLiveData.postValue(ranksBeanList);
                }else if(periodType==1){
                    rankWeekKingBeanMutableLiveData.postValue(ranksBeanList);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }




}
