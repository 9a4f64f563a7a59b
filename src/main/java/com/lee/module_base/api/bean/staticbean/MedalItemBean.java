package com.lee.module_base.api.bean.staticbean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.api.MapConverter;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * A medal of the static resources (type 113), with one picture and animation per level.
 */
@Entity
public class MedalItemBean {
    @Id
    private long id;
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> name;
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> desc;
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> prize;
    @Convert(converter = MapConverter.class, columnType = String.class)
    private Map<String, String> progress;
    private String image;
    private int sort;
    @Convert(converter = LeveConverter.class, columnType = String.class)
    private List<LeveBean> leve; // level 1 is the first entry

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

    public Map<String, String> getDesc() {
        return desc;
    }

    public void setDesc(Map<String, String> desc) {
        this.desc = desc;
    }

    public Map<String, String> getPrize() {
        return prize;
    }

    public void setPrize(Map<String, String> prize) {
        this.prize = prize;
    }

    public Map<String, String> getProgress() {
        return progress;
    }

    public void setProgress(Map<String, String> progress) {
        this.progress = progress;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<LeveBean> getLeve() {
        return leve;
    }

    public void setLeve(List<LeveBean> leve) {
        this.leve = leve;
    }

    @Generated
    public MedalItemBean(long id, Map<String, String> name, Map<String, String> desc, Map<String, String> prize,
            Map<String, String> progress, String image, int sort, List<LeveBean> leve) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.prize = prize;
        this.progress = progress;
        this.image = image;
        this.sort = sort;
        this.leve = leve;
    }

    @Generated
    public MedalItemBean() {
    }

    public List<LeveBean> getLevel() {
        return leve;
    }

    /**
     * Stores the levels as one JSON column.
     */
    public static class LeveConverter implements PropertyConverter<List<LeveBean>, String> {
        @Override
        public List<LeveBean> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null
                    : new Gson().<List<LeveBean>>fromJson(databaseValue, new TypeToken<List<LeveBean>>() {
                    }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<LeveBean> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    public static class LeveBean {
        private String image;
        private String resource;

        public String getImage() {
            return image;
        }

        public String getResource() {
            return resource;
        }
    }
}
