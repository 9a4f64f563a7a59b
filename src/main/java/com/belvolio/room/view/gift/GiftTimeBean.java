/*
 * Combo record: last send time, running gift total, and whether the next display continues a
 * combo.
 */
package com.belvolio.room.view.gift;

public class GiftTimeBean {
    public GiftTimeBean(long time,int count){
        this.time=time;
        this.count=count;
    }
    public GiftTimeBean(long time,int count,boolean isComb){
        this.time=time;
        this.count=count;
        this.isComb=isComb;
    }
    public long time;
    public int count;
    public boolean isComb;
}
