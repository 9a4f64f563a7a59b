/*
 * Adapts an RxJava Observer for uploads into success and error callbacks, with an onLoading
 * progress hook that does nothing unless overridden.
 */
package com.lee.module_base.base.request.callback;

import android.text.TextUtils;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.DateTimeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Class function:上传回调，对返回结果的处理
 */

public abstract class UploadCallback<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        parseException(e);
    }

    private void parseException(Throwable e) {
        ApiException exception;
        if (e instanceof ApiException) {
            // Code 0 is treated as success with a null result rather than as an error.
            if (((ApiException) e).getCode() == 0) {
                onSuccess(null);
                return;
            }
            exception = (ApiException) e;
        } else {
            BaseBean baseBean = new BaseBean();
            baseBean.code = -9;
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                baseBean.data = e.getMessage();
            }
            // Other failures become an ApiException with code -9 and the current time, built with
            // the constructor that sets no message, so getMessage returns null for them.
            exception = new ApiException(baseBean.code, DateTimeUtils.getNowMills());
        }
        onError(exception);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Empty by default; subclasses may override it to receive upload progress.
     */
    public void onLoading(int progress) {

    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException error);

}
