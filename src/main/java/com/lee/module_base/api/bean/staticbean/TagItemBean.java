/*
 * Holds one tag: a per-language name map, a color string and an id, with getTag picking the name
 * for the current language.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class TagItemBean {
    private Map<String, String> name;

    private String color;
    private long id;

    public TagItemBean(Map<String, String> name, String color, long id) {
        this.name = name;
        this.color = color;
        this.id = id;
    }

    public TagItemBean() {
    }

    public Map<String, String> getName() {
        return name;
    }
    /**
     * A null map or no entry for the language from UserManager yields an empty string, so the
     * result is not null. Otherwise the stored value is returned unchanged, even when it is empty.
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
