/*
 * Static-only helper. report builds a JSON request body from the bean, resolves the endpoint URL
 * and subscribes its own callback, so callers hand over a bean and get nothing back.
 */
package com.lee.module_base.api.report;

import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends business report points to the server (key business_report) as a JSON body. Reporting is
 * fire-and-forget: a failure is only logged.
 */
public class ReportUtils {

    /**
     * Private, so the class is never instantiated and report is called statically.
     */
    private ReportUtils() {
    }

    public static void report(ReportBean bean) {
        // The body is the bean as text from GsonUtil.GsonString, sent with the JSON UTF-8 media
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(bean));
        String url = UrlManager.getUrl("business_report");
        HttpManager.getInstance().getService()
                .reportPoint(url, body)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only the error code is logged; the bean is neither retried nor queued.
                        LogUtils.iTag("ReportUtils", "report failed", e.getCode());
                    }
                });
    }
}
