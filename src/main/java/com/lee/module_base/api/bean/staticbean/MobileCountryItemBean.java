package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.base.manager.UserManager;
import java.util.Comparator;
import java.util.Map;
import org.greenrobot.greendao.annotation.Convert;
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
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> name;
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

    public Map<String, String> getName() {
        return name;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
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
    public MobileCountryItemBean(long id, Map<String, String> name, String abbr, String areaCode, String imageUrl,
            int sort) {
        this.id = id;
        this.name = name;
        this.abbr = abbr;
        this.areaCode = areaCode;
        this.imageUrl = imageUrl;
        this.sort = sort;
    }

    @Generated
    public MobileCountryItemBean() {
    }

    /**
     * The country's name in the user's language, or an empty string.
     */
    public String getCountryName() {
        String countryName = name == null ? null : name.get(UserManager.getInstance().getLanguage());
        return countryName == null ? "" : countryName;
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
