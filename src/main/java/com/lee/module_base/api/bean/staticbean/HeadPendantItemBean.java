package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.base.manager.UserManager;
import java.util.Map;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * An avatar pendant of the static resources (type 111).
 */
@Entity
public class HeadPendantItemBean {
    @Id
    private long id;
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> name;
    private String image;
    private String resource; // SVGA animation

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Generated
    public HeadPendantItemBean(long id, Map<String, String> name, String image, String resource) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.resource = resource;
    }

    @Generated
    public HeadPendantItemBean() {
    }

    /**
     * The name in the user's language, or an empty string.
     */
    public String getGoodsName() {
        String goodsName = name == null ? null : name.get(UserManager.getInstance().getLanguage());
        return goodsName == null ? "" : goodsName;
    }
}
