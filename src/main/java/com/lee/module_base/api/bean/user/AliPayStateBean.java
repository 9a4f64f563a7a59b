/*
 * Carries the currency balance left after a payment. Callers read it through getCurrent() and then
 * getType() and getBalance(); current stays null unless it is filled from outside, because this
 * class never assigns it.
 */
package com.lee.module_base.api.bean.user;

/**
 * State of a paid order: the balance of the currency it bought.
 */
public class AliPayStateBean {
    private CurrentBean current;

    public CurrentBean getCurrent() {
        return current;
    }

    public static class CurrentBean {
        private int type; // 2 gold
        private int balance;

        public int getType() {
            return type;
        }

        public int getBalance() {
            return balance;
        }
    }
}
