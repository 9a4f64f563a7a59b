package com.lee.module_base.api.bean.staticbean;

import java.util.Comparator;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A country offered for phone number login (static resources type 107).
 */
@Entity
public class MobileCountryItemBean {
    @Id
    private long id;
    private String countryName;
    private String abbr; // country code such as "CN"
    private String areaCode; // dialling code such as "+86"
    private String imageUrl; // flag
    private int sort;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Generated
    public MobileCountryItemBean(long id, String countryName, String abbr, String areaCode, String imageUrl,
            int sort) {
        this.id = id;
        this.countryName = countryName;
        this.abbr = abbr;
        this.areaCode = areaCode;
        this.imageUrl = imageUrl;
        this.sort = sort;
    }

    @Generated
    public MobileCountryItemBean() {
    }

    /**
     * Highest sort value first.
     */
    public static class CompareBySort implements Comparator<MobileCountryItemBean> {
        @Override
        public int compare(MobileCountryItemBean o1, MobileCountryItemBean o2) {
            return Integer.compare(o2.getSort(), o1.getSort());
        }
    }
}
