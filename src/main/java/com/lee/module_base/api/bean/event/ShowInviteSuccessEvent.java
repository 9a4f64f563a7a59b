/*
 * Event with a name and a coin amount. The no-arg constructor keeps the default values set in the
 * field declarations.
 */
package com.lee.module_base.api.bean.event;

public class ShowInviteSuccessEvent {
    public String name="贝吉塔";
    public int coin =190;

    public ShowInviteSuccessEvent() {
    }

    public ShowInviteSuccessEvent(String name, int coin) {
        this.name = name;
        this.coin = coin;
    }
}
