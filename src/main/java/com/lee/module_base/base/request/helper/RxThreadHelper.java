/*
 * Shared Rx transformer that subscribes, unsubscribes and delivers on the io scheduler, so
 * downstream callbacks also run off the main thread.
 */
package com.lee.module_base.base.request.helper;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class RxThreadHelper {

    /**
     * A single raw-typed instance, reused for every element type through the unchecked cast in
     * applySchedulers.
     */
    public static final ObservableTransformer observable = observable ->
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return (ObservableTransformer<T, T>) observable;
    }
}
