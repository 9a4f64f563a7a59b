/*
 * MVP contract for fetching the IM token. The presenter triggers the model, the model reports back
 * through a RequestCallback, and the view receives either the token string or an error code.
 */
package com.lee.module_base.base.rongCloud.contract;

import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.base.request.callback.RequestCallback;

public interface RongCloudTokenContract {

    interface View extends BaseView{

        void getTokenSuccess(String rongToken);
        void getTokenFailed(int code);
    }

    interface Presenter {
        void getRongYunToken();
    }

    interface Model {
        void getRongYunToken(RequestCallback<RongTokenBean> callback);
    }
}
