/*
 * Sends each tick of one shared RxTimer to the registered java.util.Observer listeners. Each
 * listener gets a null observable argument and the tick number as data. The singleton starts its
 * timer in the constructor. cancel stops the timer and drops every listener. The next add restarts
 * a fresh timer through check, so listeners added after a cancel still receive ticks.
 */
package com.belvolio.util;

import com.lee.module_base.utils.RxTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class CountDownObservable implements RxTimer.RxAction {

    private static final CountDownObservable INSTANCE = new CountDownObservable();
    private List<Observer> listeners = new ArrayList<>();
    private RxTimer rxTimer;

    private CountDownObservable() {
        rxTimer = new RxTimer();
        rxTimer.interval(0, 1000, this);
    }

    public static CountDownObservable get(){
        return INSTANCE;
    }

    @Override
    public void action(long number) {
        for (Observer listener : listeners) {
            listener.update(null, number);
        }
    }

    public void cancel(){
        if(rxTimer != null){
            rxTimer.cancel();
        }
        listeners.clear();
        rxTimer = null;
    }

    public void add(Observer l){
        check();
        listeners.add(l);
    }

    private void check(){
        if(rxTimer == null){
            rxTimer = new RxTimer();
            rxTimer.interval(0, 1000, this);
        }
    }

    public void remove(Observer l){
        listeners.remove(l);
    }
}
