/*
 * Logs in as one of several accounts offered after a tokenless login response. setBean must first
 * supply the SelectAccountBean holding gwtToken and the account list. login(index) then exchanges
 * the chosen user id and gwtToken for a full login through LoginRequest.gwtLogin.
 */
package com.belvolio.login.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.lee.module_base.api.bean.login.SelectAccountBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

public class SelectAccountViewModel extends BaseViewModel {

    public MutableLiveData<UserBean> loginLiveData = new MutableLiveData<>();
    /**
     * Stays null until setBean is called; login does nothing while it is null.
     */
    private SelectAccountBean bean;

    public SelectAccountViewModel(Application application) {
        super(application);
    }

    public void setBean(SelectAccountBean bean) {
        this.bean = bean;
    }

    public void login(int index) {
        // A missing bean, list or entry returns silently. The index is not range-checked, so it
        // must lie within the list.
        if (bean == null) return;
        if (bean.list == null) return;
        SelectAccountBean.AccountBean accountBean = bean.list.get(index);
        if (accountBean == null) return;

        loadState.postValue(1);
        // The user id is turned into a string, e.g. 42 becomes "42", and sent with the gwtToken
        // from the earlier login response.
        LoginRequest.gwtLogin(accountBean.getUserId() + "", bean.gwtToken, new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                // The token is saved explicitly before UserManager.loginSuccess, then observers
                // are given the user.
                UserManager.getInstance().saveToken(result.getToken());
                UserManager.getInstance().loginSuccess(result);
                loadState.postValue(2);
                loginLiveData.postValue(result);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.request_fail);
                // Failure shows a toast and posts loading state 3; no error code is published.
                loadState.postValue(3);
            }
        });
    }
}
