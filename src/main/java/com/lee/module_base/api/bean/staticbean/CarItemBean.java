package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.base.manager.UserManager;
import java.util.Map;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A car (room entry effect) of the static resources (type 116).
 */
@Entity
public class CarItemBean {
    @Id
    private long id;
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> name;
    private String image;
    private String largeImage;
    private String resource; // SVGA entry animation
    private long time; // how long the entry animation plays, in milliseconds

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

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Generated
    public CarItemBean(long id, Map<String, String> name, String image, String largeImage, String resource,
            long time) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.largeImage = largeImage;
        this.resource = resource;
        this.time = time;
    }

    @Generated
    public CarItemBean() {
    }

    /**
     * The car's name in the user's language, or an empty string.
     */
    public String getCarName() {
        String carName = name == null ? null : name.get(UserManager.getInstance().getLanguage());
        return carName == null ? "" : carName;
    }
}
