/*
 * Label with per-language names, a color string and an id; getTag resolves the name for the
 * current user language.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class LabelOneBean {
    private Map<String, String> name;
    private String color;
    private long id;

    public LabelOneBean(Map<String, String> name, String color, long id) {
        this.name = name;
        this.color = color;
        this.id = id;
    }

    public LabelOneBean() {
    }

    public Map<String, String> getName() {
        return name;
    }

    public String getTag() {
        if (name != null) {
            // Looks the map up twice with the UserManager language; a null map or a missing entry
            // makes getTag return "" rather than null.
            if (name.get(UserManager.getInstance().getLanguage()) == null) return "";
            return name.get(UserManager.getInstance().getLanguage());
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
