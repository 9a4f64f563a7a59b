/*
 * Gift entry holding price, resource, type, timing values, per-language names and a list of
 * biographies entries. The nested Converter implements greenDAO's PropertyConverter, turning that
 * list into a JSON string with Gson and back. getGiftName and BiographiesBean.getBiographiesName
 * look names up by the current user language from UserManager, and CompareBySort orders gifts by
 * sort, highest first. The public fields giftType and biogLevel sit outside the all-arguments
 * constructor and keep their defaults unless assigned directly.
 */
package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.base.manager.UserManager;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GiftItemBean {

    private long id;

    private String image;
    private int label;
    private int number;
    private int sort;
    private long startTime;
    private long endTime;
    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Returned as Integer so CompareBySort can call compareTo on it.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    private Map<String, String> name;

    private int price;
    private String resource;
    private int type;
    private List<BiographiesBean> biographies;


    private int send;
    private int show;

    private int special;

    /**
     * Public and set by neither constructor, so it stays 0 until assigned directly.
     */
    public int giftType;

    private String desc; //描述
    private int sendLevel; //限制发送的最小等级
    private int limit; //一组限制

    private int newGift; //新礼物

    /**
     * Maps the biographies list to a JSON string for the database and back into a typed list.
     */
    public static class Converter
            implements PropertyConverter<List<BiographiesBean>, String> {

        @Override
        public List<BiographiesBean> convertToEntityProperty(String databaseValue) {
            // A null stored value becomes a null list, not an empty one.
            if (databaseValue == null) {
                return null;
            }

            // The TypeToken keeps the generic element type so Gson builds BiographiesBean objects
            // rather than generic maps.
            Type listType = new TypeToken<List<BiographiesBean>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<BiographiesBean> entityProperty) {
            // Null and empty lists are both stored as null, so an empty list round-trips as null:
            // [] is stored as null and read back as null.
            if (entityProperty == null || entityProperty.size() == 0) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }

    }


    public GiftItemBean() {
    }

    /**
     * Takes every private field; giftType and biogLevel are left at 0 and -1.
     */
    public GiftItemBean(long id, String image, int label, int number, int sort, long startTime, long endTime, int time, Map<String, String> name, int price, String resource, int type, List<BiographiesBean> biographies, int send, int show, int special, String desc, int sendLevel, int limit, int newGift) {
        this.id = id;
        this.image = image;
        this.label = label;
        this.number = number;
        this.sort = sort;
        this.startTime = startTime;
        this.endTime = endTime;
        this.time = time;
        this.name = name;
        this.price = price;
        this.resource = resource;
        this.type = type;
        this.biographies = biographies;
        this.send = send;
        this.show = show;
        this.special = special;
        this.desc = desc;
        this.sendLevel = sendLevel;
        this.limit = limit;
        this.newGift = newGift;
    }

    public int getSendLevel() {
        return sendLevel;
    }

    public void setSendLevel(int sendLevel) {
        this.sendLevel = sendLevel;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getNewGift() {
        return newGift;
    }

    public void setNewGift(int newGift) {
        this.newGift = newGift;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public Map<String, String> getName() {
        return name;
    }
    /**
     * Defaults to -1; neither constructor sets it.
     */
    public  int biogLevel = -1;
    public String getGiftName() {
        // A null name map gives ""; otherwise the language from UserManager is the key, and a
        // missing or empty translation also falls back to "".
        if (this.name == null) return "";
        String giftName = this.name.get(UserManager.getInstance().getLanguage());
        if (!TextUtils.isEmpty(giftName)) {
            return giftName;
        }
        return "";
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BiographiesBean> getBiographies() {
        return biographies;
    }

    public void setBiographies(List<BiographiesBean> biographies) {
        this.biographies = biographies;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    /**
     * One biographies entry with per-language content and a number. Its public fields receiverNum,
     * biogLevel and enableUnLock are also written into the Converter's JSON, because Gson
     * serializes every non-transient field.
     */
    public static class BiographiesBean {

        private Map<String, String> content;

        private int number;

        public int receiverNum;//该生经对应的数量
        /**
         * Defaults to -1 here as well, separate from the gift's own biogLevel.
         */
        public int  biogLevel = -1;

        public boolean enableUnLock;//是否可以解锁

        public Map<String, String> getContent() {
            return content;
        }

        public void setContent(Map<String, String> content) {
            this.content = content;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getBiographiesName() {
            if (this.content == null) return "";
            // Same fallback as getGiftName: a null map, a missing key or empty text all give "".
            String languageBiogName = this.content.get(UserManager.getInstance().getLanguage());
            if (!TextUtils.isEmpty(languageBiogName)) {
                return languageBiogName;
            }
            return "";
        }
    }


    public static class CompareBySort implements Comparator<GiftItemBean> {

        @Override
        public int compare(GiftItemBean o1, GiftItemBean o2) {
            // Putting o2 before o1 gives descending order: gifts with sort 2, 9 and 5 come out as
            // 9, 5, 2.
            return o2.getSort().compareTo(o1.getSort());
        }
    }

}
