/*
 * Holds one search tag: a per-language name map, a color string and an id, with getTag choosing
 * the name for the current language.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class SearchTagItemBean {
    private Map<String, String> name;

    private String color;
    private long id;

    public SearchTagItemBean(Map<String, String> name, String color, long id) {
        this.name = name;
        this.color = color;
        this.id = id;
    }

    public SearchTagItemBean() {
    }

    public Map<String, String> getName() {
        return name;
    }
    /**
     * Reads the name under the language from UserManager. A null map or a missing key gives an
     * empty string, while a stored empty string is returned as it is. Example: the map {en: Music}
     * with language en returns Music.
     */
    public String getTag(){
        if (name != null) {
            String channel = UserManager.getInstance().getLanguage();
            if (name.get(channel) == null) return "";
            return name.get(channel);
        }
        return "";
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
