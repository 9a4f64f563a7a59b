/*
 * Adapts an RxJava Observer into success and error callbacks, turning every failure into an
 * ApiException before passing it to the subclass.
 */
package com.lee.module_base.base.request.callback;

import com.lee.module_base.base.request.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Class function:请求回调，返回结果的解析。
 */
public abstract class RequestCallback<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception;
        if (e instanceof ApiException) {
            // An ApiException with code 0 counts as success with no result, so onSuccess receives
            // null and no error is reported.
            if (((ApiException) e).getCode() == 0) {
                onSuccess(null);
                return;
            }
            exception = (ApiException) e;
        } else {
            // Any other throwable is wrapped with code -9 and its localized message.
            exception = new ApiException(-9, e.getLocalizedMessage());
        }
        e.printStackTrace();
        onError(exception);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException error);

}
