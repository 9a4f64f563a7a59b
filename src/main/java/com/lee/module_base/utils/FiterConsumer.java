/*
 * Wraps an RxJava Consumer so that each emitted value goes either to a filtering consumer or to
 * the original one. The choice is made per value by the filter's fiter() result. The shared static
 * consumerHealthy shows a toast when it accepts a value, and it answers false from fiter().
 */
package com.lee.module_base.utils;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * description:响应过滤类
 **/
public class FiterConsumer<T> implements Consumer<T> {

    //处理响应过滤类
    @SuppressWarnings("unchecked")
    public static ConsumerHealthy consumerHealthy = new ConsumerHealthy<View>() {
        @Override
        public void accept() {
            // The no-arg form forwards null to accept(View) and catches its checked Exception, so
            // callers need no try block.
            try {
                accept(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void accept(View view) throws Exception {
            ToastUtils.showShort("青少年模式下无法使用");
        }

        @Override
        public boolean fiter() {
            // Returning false means that when this instance is the filter, FiterConsumer hands
            // every value to the original consumer.
            return false;
        }
    };

    public Consumer<T> consumer;
    public ConsumerFiter<T> consumerFiter;

    private FiterConsumer(Consumer<T> consumer, ConsumerFiter<T> consumerFiter) {
        this.consumer = consumer;
        this.consumerFiter = consumerFiter;
    }

    /**
     * 创建过滤类
     *
     * @param consumer      原接收器
     * @param consumerFiter 拦截接收器
     */
    public static <T> FiterConsumer<T> create(Consumer<T> consumer, ConsumerFiter<T> consumerFiter) {
        return new FiterConsumer<T>(consumer, consumerFiter);
    }

    @Override
    public void accept(T t) throws Exception {
        // fiter() is asked again for every value, so the route can change between emissions; when
        // it is true the original consumer does not see the value.
        if (consumerFiter.fiter()) {
            consumerFiter.accept(t);
        } else {
            consumer.accept(t);
        }

    }

    public interface ConsumerFiter<T> extends Consumer<T> {
        boolean fiter();
    }

    public static abstract class ConsumerHealthy<T> implements ConsumerFiter<T> {

        public abstract void accept();
    }
}
