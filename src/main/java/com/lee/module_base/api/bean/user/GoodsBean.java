/*
 * Holds one item from a shop, a wall or a gashapon pool. Most fields are read-only. goodsId,
 * goodsType, starLeval, expireDay and carItemBean have setters, so the toGoodsNameBean conversions
 * in other beans can build partial instances that leave the remaining fields at 0 or null.
 * CompareByStar sorts such lists by star level.
 */
package com.lee.module_base.api.bean.user;

import com.lee.module_base.api.bean.staticbean.CarItemBean;
import java.util.Comparator;

/**
 * An item of the dress-up or car shop, of a user's wall, or of a gashapon pool.
 */
public class GoodsBean {
    private long id; // the shop entry
    private int goodsId; // the dress-up or car item
    private String goodsType; // headPendant, dynamicHead, colorfulNick, badge or car
    private String name;
    private String goodsImage;
    private int price;
    private int priceType; // 1 gold, otherwise fragments
    private int chipNum;
    private int starLeval;
    private int expireDay;
    /**
     * Extra car data that callers attach with setCarItemBean. Nothing else here sets it, so it is
     * null until then.
     */
    private CarItemBean carItemBean;

    public long getId() {
        return id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getName() {
        return name;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getChipNum() {
        return chipNum;
    }

    public int getStarLeval() {
        return starLeval;
    }

    public void setStarLeval(int starLeval) {
        this.starLeval = starLeval;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public CarItemBean getCarItemBean() {
        return carItemBean;
    }

    public void setCarItemBean(CarItemBean carItemBean) {
        this.carItemBean = carItemBean;
    }

    /**
     * Highest star level first.
     */
    public static class CompareByStar implements Comparator<GoodsBean> {
        @Override
        public int compare(GoodsBean o1, GoodsBean o2) {
            // The arguments are swapped so that higher stars sort first. For example, comparing a
            // 3-star item with a 5-star item gives Integer.compare(5, 3) = 1, which puts the
            // 5-star item ahead. Equal stars give 0, so a stable sort such as Collections.sort
            // keeps their existing order. Integer.compare also avoids the overflow that
            // subtraction could hit.
            return Integer.compare(o2.getStarLeval(), o1.getStarLeval());
        }
    }
}
