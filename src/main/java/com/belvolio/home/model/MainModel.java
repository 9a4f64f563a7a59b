/*
 * Static helpers for daily sign-in: requesting the sign reward result, reading the user's sign
 * state and reading the reward configuration. Each builds its URL from a UrlManager key, calls the
 * HTTP service, unwraps the envelope with HttpRequestFunc, applies RxMainHelper's schedulers and
 * subscribes the caller's RequestCallback directly. No instance state is used, so callers need no
 * MainModel object.
 */
package com.belvolio.home.model;

import com.belvolio.home.contract.MainContract;
import com.lee.module_base.api.bean.SignDataBean;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

public class MainModel extends BaseModel implements MainContract.Model {

    /**
     * This uses the same loadSignData service method as signData; only the endpoint key differs,
     * so both deliver a list of SignDataBean.
     */
    public static void sign(RequestCallback<List<SignDataBean>> listRequestCallback) {
        String url = UrlManager.getUrl("sign_reward_result");
        HttpManager.getInstance().getService()
                .loadSignData(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(listRequestCallback);
    }

    public static void loadSignState(RequestCallback<Integer> callback) {
        String url = UrlManager.getUrl("user_sign_state");
        HttpManager.getInstance().getService()
                .loadSignState(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }

    public static void signData(RequestCallback<List<SignDataBean>> callback) {
        String url = UrlManager.getUrl("sign_reward_config");
        HttpManager.getInstance().getService()
                .loadSignData(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

}
