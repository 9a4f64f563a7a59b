/*
 * Resolves the host configuration at launch through a chain of fallbacks. It asks SplashModel for
 * it from the server first; on failure it uses a copy already in the database. Failing that, it
 * parses the string from getHostUrlByLocal and saves that. Every path ends by posting to
 * resultLiveData: 0 when a configuration is available, otherwise an error code. Successful server
 * or local results are written to the database through saveToDb before 0 is posted.
 */
package com.belvolio.login.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.login.model.SplashModel;
import com.lee.module_base.base.db.bean.HostUrlBean;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.GsonUtil;

public class SplashViewModel extends BaseViewModel {
    private SplashModel model;
    /**
     * 0 means a configuration is available; any other value is the code of the last failure.
     */
    public MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> timeLIveData = new MutableLiveData<>();

    public SplashViewModel(Application application) {
        super(application);
        model = new SplashModel();
    }

    public void getHostUrl() {
        model.getHostUrl(new RequestCallback<HostUrlBean>() {
            @Override
            public void onSuccess(HostUrlBean result) {
                // A null server result is treated as a failure, so the database fallback still
                // runs.
                if (result == null) {
                    onError(new Throwable());
                    return;
                }

                saveToDb(result);
            }

            @Override
            public void onError(ApiException e) {
                // A stored copy counts as success and is not saved again.
                model.getHostUrlByDb(new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        resultLiveData.postValue(0);
                    }

                    @Override
                    public void onError(ApiException e) {
                        model.getHostUrlByLocal(new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The local string is parsed as JSON into a HostUrlBean, which is
                                // saved to the database when it parses.
                                HostUrlBean dbBean = GsonUtil.GsonToBean(result, HostUrlBean.class);
                                if (dbBean == null) {
                                    // Unparseable local data reports the code of the database
                                    // lookup's failure, the e of the enclosing onError.
                                    resultLiveData.postValue(e.getCode());
                                    return;
                                }

                                saveToDb(dbBean);
                            }

                            @Override
                            public void onError(ApiException e) {
                                resultLiveData.postValue(e.getCode());
                            }
                        });

                    }
                });
            }
        });
    }

    private void saveToDb(HostUrlBean result) {
        // Only version and navs are passed to the database.
        model.saveHostUrlToDB(result.version, result.navs, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                resultLiveData.postValue(0);
            }

            @Override
            public void onError(ApiException e) {
                // A failed save reports the save error's code.
                resultLiveData.postValue(e.getCode());
            }
        });
    }

    public void timeCountDown() {
        // Posts 0 once; no timer or delay runs in this method.
        timeLIveData.postValue(0L);
    }

}
