/*
 * Describes one profile pendant: a per-language name map, an image, an id, a sort value and a
 * resource string, with a lookup that picks the name for the current language.
 */
package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class ProfilePendantItemBean {
    private Map<String, String> name;

    private String image;
    private long id;
    private int sort;
    private String resource;


    /**
     * Stores the arguments as given, so the name map is shared with the caller rather than copied.
     */
    public ProfilePendantItemBean(Map<String, String> name, String image, long id,int sort,String resource) {
        this.name = name;
        this.image = image;
        this.id = id;
        this.sort=sort;
        this.resource=resource;

    }

    public ProfilePendantItemBean() {
    }
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
    public void setResource(String resource) {
        this.resource = resource;
    }
    public Map<String, String> getName() {
        return name;
    }
    /**
     * Looks up the name under the language from UserManager. A null map, a missing key or an empty
     * value each give an empty string, so the result is never null. Example: the map {en: X} with
     * language fr returns an empty string.
     */
    public String getPendantName(){
        if (name == null) return "";
        String channel = UserManager.getInstance().getLanguage();
        String str = name.get(channel);
        if (TextUtils.isEmpty(str)){
            str = "";
        }
        return str;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public String getImage() {
        return TextUtils.isEmpty(image)?image:image;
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
    public String getResource() {
        return resource;
    }

}
