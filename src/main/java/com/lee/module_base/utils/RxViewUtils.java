/*
 * Turns clicks on a view into an RxJava stream and passes only the first click in each time window
 * to the consumer, one second by default.
 */
package com.lee.module_base.utils;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * RxJava 防止view 的连点操作，
 */

public class RxViewUtils {



    /**
     * 判断时间段
     */
    private static final int DELAYED_TIME = 1000;


    public static void setOnClickListeners(View view, Consumer<View> consumer) {
        setOnClickListeners(view, consumer, DELAYED_TIME);
    }

    /**
     * The consumer is wrapped by FiterConsumer.create with the given healthy value before
     * throttling.
     */
    public static void setOnClickListeners(View view, Consumer<View> consumer,FiterConsumer.ConsumerHealthy  healthy) {
        Consumer<View> o=FiterConsumer.create(consumer,healthy);
        setOnClickListeners(view,o , DELAYED_TIME);
    }

    public static void setOnClickListeners(View view, Consumer<View> consumer, int delayedTime) {
        Observable
                .<View>create(emitter -> {
                    View.OnClickListener listener = v -> {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onNext(view);
                        }
                    };
                    if (view != null) {
                        // Replaces any click listener already on the view; with a null view
                        // nothing is ever emitted.
                        view.setOnClickListener(listener);
                    }
                })
                .throttleFirst(delayedTime, TimeUnit.MILLISECONDS)//防抖动
                .subscribe(consumer);
    }


}
