/*
 * One shared transformer moves subscription and disposal to the io scheduler and delivery to the
 * main thread. applySchedulers hands it out typed for any stream.
 */
package com.lee.module_base.base.request.helper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request on the io pool and delivers the results on the Android main thread, so
 * callbacks may touch views.
 */
public class RxMainHelper {

    public static final ObservableTransformer observable = observable ->
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // The unchecked cast holds because the transformer only switches threads and never touches
        // the items.
        return (ObservableTransformer<T, T>) observable;
    }
}
