/*
 * Drives the lucky-play features of a room: history lists, the prize pool, paid and free plays,
 * and two kinds of rank. Each public method makes one RoomRequest call and posts its answer to a
 * dedicated LiveData. Almost every failure posts null to that same LiveData, so observers read
 * null as failed. Only a paid play also reports an error code.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.LuckyHistoryBean;
import com.lee.module_base.api.bean.room.LuckyNewHistoryBean;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RoomLuckyPoolBean;
import com.lee.module_base.api.bean.room.RoomLuckyRankBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.List;

public class LuckyViewModel extends BaseViewModel {
    /**
     * The newHistory and history lists come from different requests: newHistory is not tied to a
     * room, history is loaded per room.
     */
    public MutableLiveData<List<LuckyNewHistoryBean>> newHistory = new MutableLiveData<>();
    public MutableLiveData<List<LuckyHistoryBean>> history = new MutableLiveData<>();
    public MutableLiveData<RoomLuckyPoolBean> pool = new MutableLiveData<>();
    /**
     * Paid and free plays post to separate lists, so observers can tell which kind of play
     * produced a result.
     */
    public MutableLiveData<List<LuckyResultBean>> results = new MutableLiveData<>();
    public MutableLiveData<List<LuckyResultBean>> freeResults = new MutableLiveData<>();
    /**
     * Fd ranks are lists of RoomLuckyRankBean, while the Fx ranks below are single RankBean
     * objects. Each pair splits its answer by the time argument.
     */
    public MutableLiveData<List<RoomLuckyRankBean>> rankFdBeans = new MutableLiveData<>();
    public MutableLiveData<List<RoomLuckyRankBean>> rankFdYesterday = new MutableLiveData<>();

    public MutableLiveData<RankBean> rankFxBeans = new MutableLiveData<>();
    public MutableLiveData<RankBean> rankFxYesterday = new MutableLiveData<>();

    /**
     * Set only by play, and only when a non-null exception is passed.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();

    public LuckyViewModel(Application application) {
        super(application);
    }

    public void loadNewHistory() {
        RoomRequest.loadLuckyNewHistory(0, new RequestCallback<List<LuckyNewHistoryBean>>() {
            @Override
            public void onSuccess(List<LuckyNewHistoryBean> data) {
                newHistory.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                newHistory.postValue(null);
            }
        });
    }

    public void loadHistory(long roomId) {
        // Fetches page 1 with up to 50 entries for the given room, and posts only the list part of
        // the paged answer.
        RoomRequest.loadLuckyHistory(1, 50, roomId, 0, new RequestCallback<BaseListBean<LuckyHistoryBean>>() {
            @Override
            public void onSuccess(BaseListBean<LuckyHistoryBean> data) {
                history.postValue(data.getList());
            }

            @Override
            public void onError(ApiException e) {
                history.postValue(null);
            }
        });
    }

    public void loadPool() {
        RoomRequest.loadLuckyPool(0, new RequestCallback<RoomLuckyPoolBean>() {
            @Override
            public void onSuccess(RoomLuckyPoolBean data) {
                pool.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                pool.postValue(null);
            }
        });
    }

    /**
     * All four arguments go unchanged to the request, followed by a fixed 0.
     */
    public void play(int payType, int diamond, int freeCount, long roomId) {
        RoomRequest.playLucky(payType, diamond, freeCount, roomId, 0, new RequestCallback<List<LuckyResultBean>>() {
            @Override
            public void onSuccess(List<LuckyResultBean> data) {
                results.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                results.postValue(null);
                // results is posted null before the code, so an observer of results may run before
                // errorCode changes.
                if (e!=null){
                    errorCode.postValue(e.getCode());
                }
            }
        });
    }

    /**
     * Failure posts null to freeResults only; no error code is reported for free plays.
     */
    public void playFree(int payType, int diamond, int freeCount, long roomId) {
        RoomRequest.playLuckyFree(payType, diamond, freeCount, roomId,  0,new RequestCallback<List<LuckyResultBean>>() {
            @Override
            public void onSuccess(List<LuckyResultBean> data) {
                freeResults.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                freeResults.postValue(null);
            }
        });
    }


    public void loadFdRank(int time) {
        // Asks for the top 3 entries of the room rank.
        final int top = 3;
        RoomRequest.loadRoomRank(time, top, new RequestCallback<List<RoomLuckyRankBean>>() {
            @Override
            public void onSuccess(List<RoomLuckyRankBean> data) {
                // time 0 fills rankFdBeans and time 2 fills rankFdYesterday; any other value posts
                // nothing, whether the request succeeds or fails.
                if (time == 0) {
                    rankFdBeans.postValue(data);
                } else if (time == 2) {
                    rankFdYesterday.postValue(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (time == 0) {
                    rankFdBeans.postValue(null);
                } else if (time == 2) {
                    rankFdYesterday.postValue(null);
                }
            }
        });
    }

    public void loadFxRank(int time) {
        final int rankType = 4;
        // Requests with room id 0L and rank type 4, then routes the answer by time as loadFdRank
        // does.
        RoomRequest.roomRank(0L, time, rankType, new RequestCallback<RankBean>() {
            @Override
            public void onSuccess(RankBean data) {
                if (time == 0) {
                    rankFxBeans.postValue(data);
                } else if (time == 2) {
                    rankFxYesterday.postValue(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (time == 0) {
                    rankFxBeans.postValue(null);
                } else if (time == 2) {
                    rankFxYesterday.postValue(null);
                }
            }
        });
    }
}
