/*
 * Requests the static resource data for a given version and delivers it to a callback.
 */
package com.lee.module_base.api.request;

import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxThreadHelper;
import com.lee.module_base.base.request.manager.HttpManager;

public class StaticRequest {

    /**
     * 获取静态资源
     *
     * @param callback 回调结果
     */
    public static void getStaticResource(String version, RequestCallback<StaticResourceBean> callback) {
        // Unlike the other request classes, this chain composes RxThreadHelper's schedulers rather
        // than RxMainHelper's, so that helper decides which thread runs the callback.
        HttpManager.getInstance().getService().getStaticResource(version)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxThreadHelper.applySchedulers())
                .subscribe(callback);
    }

}
