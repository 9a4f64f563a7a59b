package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.base.manager.UserManager;
import java.util.Map;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A coloured nickname of the static resources (type 109): the colours and how they are drawn.
 */
@Entity
public class ColorNickItemBean {
    @Id
    private long id;
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> name;
    private String color; // colours of the nickname, as the nickname view reads them
    private int type; // how the colours are drawn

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Generated
    public ColorNickItemBean(long id, Map<String, String> name, String color, int type) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.type = type;
    }

    @Generated
    public ColorNickItemBean() {
    }

    /**
     * The name in the user's language, or an empty string.
     */
    public String getGoodsName() {
        String goodsName = name == null ? null : name.get(UserManager.getInstance().getLanguage());
        return goodsName == null ? "" : goodsName;
    }
}
