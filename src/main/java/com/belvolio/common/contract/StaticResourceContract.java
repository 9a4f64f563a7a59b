/*
 * Defines model, view and presenter roles for loading static resources by integer type, one or
 * several at once; the model fetches, selects by type and saves data through RequestCallback, and
 * the view hears per-type success, with a refresh flag, or failure.
 */
package com.belvolio.common.contract;

import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.base.request.callback.RequestCallback;

/**
 * @desc 静态资源界面的接口定义
 *
 */

public interface StaticResourceContract {

    interface Model {

        void getStaticResource(int type, RequestCallback<StaticResourceBean> callback);

        /**
         * The callback comes before the types because a varargs parameter must be last.
         */
        void getStaticResources(RequestCallback<StaticResourceBean> callback, int... type);

        void selectDataByType(int type, StaticResourceBean bean,RequestCallback<Boolean> callback);

        void selectDataByTypes(StaticResourceBean bean, RequestCallback<Boolean> callback,
                               int... type);

        void saveToDb(StaticResourceBean.StaticResourceItem resourceItem, RequestCallback<Boolean> callback);
    }

    interface View extends BaseView {
        void getResourceSuccess(int type, boolean needRefresh);

        void getResourceFailed(int type);
    }

    interface Presenter {
        void getStaticResource(int type);

        void getStaticResources(int... type);
    }
}
