package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.api.MapConverter;
import java.util.Map;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A room background of the static resources (type 112): free when price is 0 or less.
 */
@Entity
public class BackGroundItemBean {
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> name;
    private String backGroundImageUrl;
    private int price;
    private int validityDay;
    private int state;
    private int sort;
    @Id
    private long id;

    public Map<String, String> getName() {
        return name;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public String getBackGroundImageUrl() {
        return backGroundImageUrl;
    }

    public void setBackGroundImageUrl(String backGroundImageUrl) {
        this.backGroundImageUrl = backGroundImageUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Generated
    public BackGroundItemBean(Map<String, String> name, String backGroundImageUrl, int price, int validityDay,
            int state, int sort, long id) {
        this.name = name;
        this.backGroundImageUrl = backGroundImageUrl;
        this.price = price;
        this.validityDay = validityDay;
        this.state = state;
        this.sort = sort;
        this.id = id;
    }

    @Generated
    public BackGroundItemBean() {
    }
}
