/*
 * Holds gift-sending result values as plain fields: a type code, a praise count, two balances, and
 * game values whose meaning depends on type.
 */
package com.lee.module_base.api.bean.room;

public class SendGiftResultBean {

    /**
     * Nothing here checks type against the other fields; fields not supplied for a given type stay
     * 0 by Java's defaults.
     */
    public int type; //类型
    public int praiseCount;

    private int current;            //挖矿游戏type == 3,当前盈利值
    private int intimacy;          //挖矿游戏中type == 4 亲密度值
    private int level;             //挖矿游戏中type == 4 亲密度等级
    private long friendUserId;     //挖矿游戏中type == 4 接收者
    private int balance;           //流水余额
    private int currentBalance;    //物品余额


    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
    }
}
