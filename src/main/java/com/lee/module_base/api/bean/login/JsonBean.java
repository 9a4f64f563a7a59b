/*
 * Holds one province with its cities, each city with a list of area names, for a picker that reads
 * each item's label through getPickerViewText. The province's label is simply its name.
 */
package com.lee.module_base.api.bean.login;

import java.util.List;

/**
 * A province of the bundled city list (province.json), with its cities and their areas.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
