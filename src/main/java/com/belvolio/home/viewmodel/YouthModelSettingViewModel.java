/*
 * Runs a password entry flow for turning youth mode on or off; setType chooses which, using
 * TYPE_SETTING or TYPE_CLOSE, and must be called before setPassword. type decides which title and
 * tip string resources are posted. Setting mode stores the first entry and needs a matching second
 * entry before it sends the open request. Close mode sends its single entry straight away. A
 * successful request updates the password held by UserManager and posts 1 to passwordState, and
 * loadState is 1 while a request runs and 2 afterwards.
 */
package com.belvolio.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.home.model.YouthModel;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

public class YouthModelSettingViewModel extends BaseViewModel {
    public static final int TYPE_SETTING = 1;
    public static final int TYPE_CLOSE = 2;

    /**
     * These hold string resource ids, not text.
     */
    public MutableLiveData<Integer> titleLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> tipLiveData = new MutableLiveData<>();
    /**
     * Only ever receives 1, after a successful open or close.
     */
    public MutableLiveData<Integer> passwordState = new MutableLiveData<>();
    //第一次输入的密码
    private String firstPassword;
    /**
     * Stays 0 until setType is called; while it is 0, setPassword does nothing.
     */
    private int type;
    private final YouthModel youthModel = new YouthModel();
    public static final int RESULT_CLOSE = 1;

    public YouthModelSettingViewModel(Application application) {
        super(application);
    }

    public void setType(int type){
        this.type = type;
        if(type==TYPE_SETTING){
            titleLiveData.postValue(R.string.setting_password);
            tipLiveData.postValue(R.string.open_youth_model_tip_1);
        }else if(type==TYPE_CLOSE){
            titleLiveData.postValue(R.string.write_password);
            tipLiveData.postValue(R.string.close_youth_model_tip_1);
        }
    }

    public void setPassword(String password){
        if(type==TYPE_SETTING){
            // A null firstPassword marks the first entry. For example, "1234" then "1234" sends
            // the open request, while "1234" then "5678" returns to the first step.
            if(firstPassword == null){
                firstPassword = password;
                titleLiveData.postValue(R.string.entry_password);
                tipLiveData.postValue(R.string.open_youth_model_tip_1);
            }else{
                openYouthModel(password);
            }
        }else if(type == TYPE_CLOSE){
            closeYouthModel(password);
        }
    }

    private void openYouthModel(String password){
        if(password.equals(firstPassword)){
            loadState.postValue(1);
            youthModel.openYouthModel(password, new RequestCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    loadState.postValue(2);
                    // firstPassword equals the confirmed entry here.
                    UserManager.getInstance().setYouthModelPassword(firstPassword,true);
                    passwordState.postValue(1);
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showShort(R.string.request_fail);
                    // Resets to the first entry step; setType re-posts the setting title and tip.
                    firstPassword = null;
                    setType(type);
                    loadState.postValue(2);
                }
            });
        }else{
            // On a mismatch no request is made, and the flow restarts from the first entry with
            // the two_password_error tip.
            firstPassword = null;
            titleLiveData.postValue(R.string.setting_password);
            tipLiveData.postValue(R.string.two_password_error);
        }
    }

    private void closeYouthModel(String password){
        loadState.postValue(1);
        youthModel.closeYouthModel(password, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                loadState.postValue(2);
                // On close, the stored password is replaced with an empty string, using the same
                // true flag as on open.
                UserManager.getInstance().setYouthModelPassword("",true);
                passwordState.postValue(1);
            }

            @Override
            public void onError(ApiException e) {
                // type and the screen text stay as they are, so the next setPassword sends another
                // close request.
                ToastUtils.showShort(R.string.request_fail);
                loadState.postValue(2);
            }
        });
    }
}
