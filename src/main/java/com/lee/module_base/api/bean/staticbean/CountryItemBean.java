/*
 * Country entry with per-language names, an image, a sort value and an id. getCountry picks the
 * name for the current user language, and CompareBySort orders entries by sort, highest first.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.manager.UserManager;

import java.util.Comparator;
import java.util.Map;

public class CountryItemBean {

    private Map<String, String> name;
    private String image;
    private int sort;
    private long id;

    /**
     * Boxes the int as Integer so CompareBySort can call compareTo on it.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public CountryItemBean(Map<String, String> name, String image,int sort, long id) {
        this.name = name;
        this.image = image;
        this.sort = sort;
        this.id = id;
    }

    public CountryItemBean() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public String getCountry() {
        // Looks the name up under the language from UserManager; a null map or a missing key gives
        // "" instead of null.
        String language = UserManager.getInstance().getLanguage();
        if (this.name ==null){
            return "";
        }
        String countryName = name.get(language);
        if (countryName!= null)
            return countryName;
        return "";
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public static class CompareBySort implements Comparator<CountryItemBean> {

        @Override
        public int compare(CountryItemBean o1, CountryItemBean o2) {
            // Compares o2 against o1, so larger sort values come first: entries with sort 3 and 7
            // end up with 7 before 3.
            return o2.getSort().compareTo(o1.getSort());
        }
    }
}
