/*
 * Schedules delayed or repeating work with RxJava and delivers each tick on the Android main
 * thread. Only the latest subscription's handle is kept, so starting timer or interval again
 * replaces it, and cancel then stops just the newest one.
 */
package com.lee.module_base.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    private Disposable mDisposable;


    /**
     * Emits once, the value 0, after the delay and then completes, which disposes the handle.
     */
    public void timer(long milliseconds, final RxAction rxAction) {
        Observable.timer(milliseconds,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RxTimer.this.cancel();
                    }

                    @Override
                    public void onComplete() {
                        RxTimer.this.cancel();
                    }
                });
    }

    /**
     * Emits 0, 1, 2 and so on, first after initialDelay and then every period milliseconds; it
     * never completes, so cancel must be called to stop it.
     */
    public void interval(long initialDelay, long period, final RxAction rxAction) {
        Observable.interval(initialDelay,period,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 取消订阅
     */
    public void cancel() {
        // Calling it again, or before any timer has started, does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface RxAction {
        /**
         * number is the emission count, starting at 0.
         */
        void action(long number);
    }
}
