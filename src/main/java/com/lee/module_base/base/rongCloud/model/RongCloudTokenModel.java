/*
 * Model that hands the token request straight to LoginRequest, so the callback passed in receives
 * either the RongTokenBean or the ApiException.
 */
package com.lee.module_base.base.rongCloud.model;

import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.rongCloud.contract.RongCloudTokenContract;

public class RongCloudTokenModel implements RongCloudTokenContract.Model {
    @Override
    public void getRongYunToken(RequestCallback<RongTokenBean> mRequestCallback) {
        LoginRequest.obtainRongYunToken(mRequestCallback);
    }

}
