/*
 * Presenter that asks the model for the token. On success it stores the transport token in
 * UserManager and passes the RongCloud token to the view; on failure it passes on only the error
 * code.
 */
package com.lee.module_base.base.rongCloud.presenter;

import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.contract.RongCloudTokenContract;
import com.lee.module_base.base.rongCloud.model.RongCloudTokenModel;

public class RongCloudTokenPresenter extends BasePresenter<RongCloudTokenContract.View> implements RongCloudTokenContract.Presenter{
    private RongCloudTokenContract.Model mModel;

    public RongCloudTokenPresenter(RongCloudTokenContract.View view) {
        super(view);
        // The model is created here rather than passed in, so each presenter owns its own
        // RongCloudTokenModel.
        mModel = new RongCloudTokenModel();
    }

    @Override
    public void getRongYunToken() {
        mModel.getRongYunToken(new RequestCallback<RongTokenBean>() {
            @Override
            public void onSuccess(RongTokenBean data) {
                // The transport value is saved before the views are notified, so a view reacting
                // to getTokenSuccess can already read it from UserManager.
                UserManager.getInstance().saveWSToken(data.getTransport());
                eachView(view -> view.getTokenSuccess( data.getRongCloud()));
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.getTokenFailed( e.getCode()));
            }
        });
    }


}
