/*
 * Turns youth mode on and off through three endpoints: open with a password, close with a
 * password, and close with a code. Each method resolves its URL key, sends its single string,
 * unwraps the response with HttpRequestFunc, applies RxMainHelper's schedulers and delivers a
 * String to the callback. Unlike the other models here, it does not extend BaseModel.
 */
package com.belvolio.home.model;

import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

public class YouthModel {

    public void openYouthModel(String password, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("open_child_model");
        HttpManager.getInstance().getService()
                .youthModelState(url, password)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void closeYouthModel(String password, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("close_child_model_by_password");
        HttpManager.getInstance().getService()
                .closeYouthModel(url, password)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * This reuses the closeYouthModel service method with another endpoint key, so the code
     * travels in the same parameter slot the password uses.
     */
    public void closeYouthModelByCode(String code, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("close_child_model");
        HttpManager.getInstance().getService()
                .closeYouthModel(url, code)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
}
