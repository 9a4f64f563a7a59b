/*
 * Fetches pages of notice history through RoomRequest and publishes them as LiveData for a view to
 * observe. The no-argument loadTop fills topLiveData with a single item, while loadGiftList and
 * loadTop(page) both fill normalLiveData. Every success and error callback posts 2 to the
 * inherited loadState, so observers get a completion signal on both outcomes. A null or empty
 * result posts nothing to the data LiveData, which keeps its previous value.
 */
package com.belvolio.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.List;

public class AppNoticeViewModel extends BaseViewModel {


    //最顶上那一条通知
    public MutableLiveData<NoticeHistoryBean> topLiveData = new MutableLiveData<>();
    //其他通知
    public MutableLiveData<List<NoticeHistoryBean>> normalLiveData = new MutableLiveData<>();

    public AppNoticeViewModel(Application application) {
        super(application);
    }

    public void loadTop() {

        // Uses the same "1,5,6" filter as loadTop(page), but asks for page 1 with "1" where the
        // paged loaders pass "20".
        RoomRequest.loadNoticeHistory("1,5,6", 1, "1", new RequestCallback<BaseListBean<NoticeHistoryBean>>() {
            @Override
            public void onSuccess(BaseListBean<NoticeHistoryBean> data) {
                if (data != null) {
                    List<NoticeHistoryBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // Only the first element is kept; any further items in the response are
                        // ignored.
                        NoticeHistoryBean bean = list.get(0);
                        // postValue is used because the callback may run off the main thread; the
                        // observer receives the value on the main thread.
                        topLiveData.postValue(bean);
                    }
                }
                // Sits outside the null and empty checks, so it fires even when no notice was
                // published.
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                // The exception is dropped here; loadState is the only signal the caller gets.
                loadState.postValue(2);
            }
        });
    }

    public void loadGiftList(int page) {
        RoomRequest.loadNoticeHistory("0", page, "20", new RequestCallback<BaseListBean<NoticeHistoryBean>>() {
            @Override
            public void onSuccess(BaseListBean<NoticeHistoryBean> data) {
                if (data != null) {
                    List<NoticeHistoryBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // Each page replaces the previous value rather than appending to it, so a
                        // caller showing several pages must merge them itself.
                        normalLiveData.postValue(list);
                    }
                }
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }
        });
    }

    /**
     * Writes to the same normalLiveData as loadGiftList, so an observer cannot tell which loader
     * produced a given list.
     */
    public void loadTop(int page) {
        RoomRequest.loadNoticeHistory("1,5,6", page, "20", new RequestCallback<BaseListBean<NoticeHistoryBean>>() {
            @Override
            public void onSuccess(BaseListBean<NoticeHistoryBean> data) {
                if (data != null) {
                    List<NoticeHistoryBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        normalLiveData.postValue(list);
                    }
                }
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }
        });
    }

    /**
     * Passes the callback straight to the request, so the result bypasses loadState and the
     * LiveData fields.
     */
    public void likeCpNotice(long noticeId, RequestCallback<Integer> listen) {
        RoomRequest.likeCpNotice(noticeId, listen);
    }
}
