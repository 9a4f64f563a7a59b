/*
 * Fetches invitation data through three independent UserRequest calls, each posting its successful
 * result into its own LiveData for the screen to observe. The calls share no state and may run in
 * any order. postValue lets the callbacks deliver from any thread. On error nothing is posted, so
 * observers keep whatever value they last saw.
 */
package com.belvolio.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.user.InviteCoinDataBean;
import com.lee.module_base.api.bean.user.InviteTopData;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;

import java.util.List;

public class InvitationViewModel extends BaseViewModel {
    public MutableLiveData<InviteCoinDataBean> coinDatasLiveData = new MutableLiveData<>();
    public MutableLiveData<List<InviteTopData>> coinDatasTopLiveData = new MutableLiveData<>();

    public InvitationViewModel(Application application) {
        super(application);
    }
    public void loadInviteCoinData(){
        UserRequest.loadInviteCoinData(new RequestCallback<InviteCoinDataBean>() {
            @Override
            public void onSuccess(InviteCoinDataBean inviteCoinDataBean) {
                LogUtils.iTag("mydata","onSuccess inviteCoinDataBean:"+inviteCoinDataBean);
                // The bean is posted as received, after its text has been logged under the
                // "mydata" tag.
                coinDatasLiveData.postValue(inviteCoinDataBean);
            }

            @Override
            public void onError(ApiException e) {
                // Only logged; coinDatasLiveData is left unchanged.
                LogUtils.iTag("mydata","onError");
            }
        });
    }
    /**
     * Filled only by loadInviteCode, with the code string returned by the server.
     */
    public MutableLiveData<String> inviteCodeLiveData = new MutableLiveData<>();
    public void loadInviteCode(){
        UserRequest.loadInviteCode(new RequestCallback<String>() {
            @Override
            public void onSuccess(String inviteCode) {
                inviteCodeLiveData.postValue(inviteCode);

            }

            // No value is posted on error, so inviteCodeLiveData keeps its previous value or stays
            // unset.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void loadInviteCoinTopData(){
        UserRequest.loadInviteCoinTopData(new RequestCallback<List<InviteTopData>>() {
            @Override
            public void onSuccess(List<InviteTopData> inviteTopData) {
                // The list is posted exactly as the callback delivers it, with no copying or
                // filtering.
                coinDatasTopLiveData.postValue(inviteTopData);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
