package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.base.manager.UserManager;
import java.util.Map;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A badge of the static resources (type 108).
 */
@Entity
public class BadgeItemBean {
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> name;
    private String image;
    @Id
    private long id;
    private String resource; // SVGA animation

    public Map<String, String> getName() {
        return name;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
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

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Generated
    public BadgeItemBean(Map<String, String> name, String image, long id, String resource) {
        this.name = name;
        this.image = image;
        this.id = id;
        this.resource = resource;
    }

    @Generated
    public BadgeItemBean() {
    }

    /**
     * The name in the user's language, or an empty string.
     */
    public String getGoodsName() {
        String goodsName = name == null ? null : name.get(UserManager.getInstance().getLanguage());
        return goodsName == null ? "" : goodsName;
    }
}
