/*
 * Event describing a pendant with its id, start time, end time and a type code.
 */
package com.lee.module_base.api.bean.event;

public class DressUpPendant {
    public long pendantId;
    public long startTime;
    public long endTime;
    public int type;//0 关闭  1 新增  2 直行中


    /**
     * The no-arg constructor leaves every field at zero, so type reads as 0.
     */
    public DressUpPendant(){

    }

    public DressUpPendant(long pendantId, long startTime, long endTime,int type) {
        this.pendantId = pendantId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }
}
