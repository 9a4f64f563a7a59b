/*
 * Backs the profile tab with three independent loads: loadData asks UserManager to refresh the
 * user, getCurrentMedalData fetches the profile and keeps only its current medal, and loadUnRead
 * fetches the notice version, records it in SPUtils and posts it. Results arrive in request
 * callbacks, so they are published with postValue, which may be called off the main thread. A
 * failed request posts nothing, and observers keep the last value they had.
 */
package com.belvolio.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.home.model.MeModel;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.SPUtils;

/**
 * The "me" tab: the user's data, the medals worn and whether app notices are unread.
 */
public class MeViewModel extends BaseViewModel {
    private final MeModel model = new MeModel();
    /**
     * Can be posted null when the profile answer is null, so observers must cope with no medal.
     */
    private final MutableLiveData<UserProfileBean.MedalBeans> currentMedal = new MutableLiveData<>();
    /**
     * Holds the last notice version received, not a count; the unread flag itself is kept in
     * SPUtils.
     */
    private final MutableLiveData<Long> unReadNotice = new MutableLiveData<>();

    public MeViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<UserProfileBean.MedalBeans> getCurrentMedal() {
        return currentMedal;
    }

    public MutableLiveData<Long> getUnReadNotice() {
        return unReadNotice;
    }

    /**
     * Reloads the user, which UserManager.userLiveData hands to the tab.
     */
    public void loadData() {
        UserManager.getInstance().loadUserData();
    }

    public void getCurrentMedalData() {
        // The profile is asked for under the key "currentMedal" for the signed-in user, and only
        // its medalCurrent field is kept.
        model.request(UserManager.getInstance().getUserId(), "currentMedal", new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                currentMedal.postValue(data == null ? null : data.medalCurrent);
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * A notice version other than the last one read marks the notices unread ("app_notice_read1");
     * the version is stored and posted either way.
     */
    public void loadUnRead() {
        HttpManager.getInstance().getService()
                .NoticeVersion(UrlManager.getUrl("notice_version"))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        if (data == null) {
                            // A null answer stores nothing and posts nothing.
                            return;
                        }
                        // data is unboxed here, so the versions compare by value: a stored 3 and
                        // an answer of 4 set the flag, while an answer of 3 leaves it as it is.
                        if (data != SPUtils.getInstance().getLong(SPUtils.NOTICE_VERSION)) {
                            SPUtils.getInstance().put(SPUtils.APP_NOTICE_READ, true);
                        }
                        // Stored even when unchanged, so the next call compares against this
                        // answer.
                        SPUtils.getInstance().put(SPUtils.NOTICE_VERSION, data.longValue());
                        unReadNotice.postValue(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}
