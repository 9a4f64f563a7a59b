/*
 * Fetches static resource data through StaticResourceModel and reports the outcome to the attached
 * views. The single-type path makes two asynchronous steps. First it fetches the data, then
 * model.selectDataByType decides whether anything changed. The view receives getResourceSuccess
 * with that flag or getResourceFailed. The multi-type path runs the same fetch-then-apply sequence
 * for several types, but its callbacks are empty, so the view is never told the result.
 */
package com.belvolio.common.presenter;

import com.belvolio.common.contract.StaticResourceContract;
import com.belvolio.common.model.StaticResourceModel;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;

public class StaticResourcePresenter extends BasePresenter<StaticResourceContract.View> implements StaticResourceContract.Presenter {

    /**
     * Created in the constructor and shared by both request paths.
     */
    private StaticResourceContract.Model model;
    public StaticResourcePresenter(StaticResourceContract.View view) {
        super(view);
        model = new StaticResourceModel();
    }

    @Override
    public void getStaticResource(int resourceType) {
        model.getStaticResource(resourceType, new RequestCallback<StaticResourceBean>() {
            @Override
            public void onSuccess(StaticResourceBean dataInfo) {
                // A null body counts as success with update false, not as a failure, so the view
                // still receives a callback.
                if (dataInfo == null) {
                    LogUtils.iTag("StaticResourceManager__", "静态资源dataInfo ==null，type：" + resourceType);
                    eachView(view -> view.getResourceSuccess(resourceType, false));
                    return;
                }
                // The Boolean from the model is passed through unchanged, telling the view whether
                // this type's data actually changed.
                model.selectDataByType(resourceType, dataInfo, new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean update) {
                        //当前静态资源刷新成功
                        eachView(view -> view.getResourceSuccess(resourceType, update));
                    }

                    @Override
                    public void onError(ApiException e) {
                        //当前静态资源刷新失败
                        eachView(view -> view.getResourceFailed(resourceType));
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                //Http请求失败
                LogUtils.iTag("StaticResourceManager__", "静态资源Http请求失败，type：" + resourceType);
                eachView(view -> view.getResourceFailed(resourceType));
            }
        });
    }

    @Override
    public void getStaticResources(int... resourceType) {
        model.getStaticResources(new RequestCallback<StaticResourceBean>() {
            @Override
            public void onSuccess(StaticResourceBean dataInfo) {
                if (dataInfo == null) {
                    return;
                }
                model.selectDataByTypes(dataInfo, new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean update) {
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }, resourceType);
            }
            @Override
            public void onError(ApiException e) {
            }
        },resourceType);
    }

}
