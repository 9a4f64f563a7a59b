/*
 * Holds one drawn prize as a read-only record: goods id, type, image, count, star level, expiry
 * days and chip count. None of the fields has a setter.
 */
package com.lee.module_base.api.bean.user;

/**
 * One prize of a gashapon draw; duplicates turn into fragments ("chip").
 */
public class GashaponResult {
    private int goodsId;
    private String goodsType;
    private String goodsImage;
    private int num;
    /**
     * starLeval keeps the same field name as in GoodsBean.
     */
    private int starLeval;
    private int expireDay;
    private int chipNum;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public int getNum() {
        return num;
    }

    public int getStarLeval() {
        return starLeval;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public int getChipNum() {
        return chipNum;
    }
}
