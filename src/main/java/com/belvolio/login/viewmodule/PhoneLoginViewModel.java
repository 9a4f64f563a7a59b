/*
 * Handles the SMS-code login: sendCode asks the server to send a code to a phone number, and login
 * submits the phone and code with login type "7". A response with a token is posted on
 * loginLiveData. A response without one but with gwtToken and an account list is posted for
 * account selection. Failures of both calls post the server code on errorCode.
 */
package com.belvolio.login.viewmodule;

import android.app.Application;
import android.text.TextUtils;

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

public class PhoneLoginViewModel extends BaseViewModel {

    /**
     * true when the code was sent, false when the request failed.
     */
    public MutableLiveData<Boolean> sendCodeLiveData = new MutableLiveData<>();
    /**
     * Shared by both requests, so observers cannot tell from the code alone which call failed.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    public MutableLiveData<UserBean> loginLiveData = new MutableLiveData<>();
    public MutableLiveData<SelectAccountBean> accountLiveData = new MutableLiveData<>();

    public PhoneLoginViewModel(Application application) {
        super(application);
    }

    public void login(String phone, String code) {
        // No loading state 1 is posted before this request, though both outcomes post 2.
        LoginRequest.thirdLogin(phone, code, "7", new RequestCallback<UserBean>() {

            @Override
            public void onSuccess(UserBean result) {
                // Same token and account-list branching as LoginViewModel.loginSuccess, but
                // UserManager.loginSuccess is not called here.
                if (TextUtils.isEmpty(result.getToken())){
                    if (result.gwtToken != null && result.list != null){
                        accountLiveData.postValue(new SelectAccountBean(result.gwtToken, result.list));
                    }
                } else {
                    loadState.postValue(2);
                    loginLiveData.postValue(result);
                }

            }

            @Override
            public void onError(ApiException e) {
                Object obj = e.getDataInfo();
                // A UserBean carried by the failure has its token and user id saved to UserManager
                // before the error code is posted.
                if (obj instanceof UserBean) {
                    UserBean tmp = (UserBean) obj;
                    UserManager.getInstance().saveToken(tmp.getToken());
                    UserManager.getInstance().setUserId(tmp.getUserId());
                }
                errorCode.postValue(e.getCode());
                loadState.postValue(2);
            }
        });
    }

    public void sendCode(String phone) {
        // A null or empty phone shows a toast and returns before any loading state or request.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showShort(R.string.phone_is_not_empty);
            return;
        }
        loadState.postValue(1);
        LoginRequest.sendPhoneNum(phone, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadState.postValue(2);
                sendCodeLiveData.postValue(true);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
                sendCodeLiveData.postValue(false);
                errorCode.postValue(e.getCode());
            }
        });
    }
}
