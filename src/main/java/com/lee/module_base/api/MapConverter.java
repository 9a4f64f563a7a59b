/*
 * Lets a greenDAO entity keep a string-to-string map in one text column. Maps are written as JSON
 * through GsonUtil.GsonString and read back through GsonUtil.getBean, and null passes through
 * unchanged in both directions.
 */
package com.lee.module_base.api;

import com.lee.module_base.utils.GsonUtil;

import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MapConverter implements PropertyConverter<Map<String, String>, String> {

    /**
     * 将数据库中的值映射为实体类中的数据。
     */
    @Override
    public Map<String, String> convertToEntityProperty(String databaseValue) {
        // A null column gives a null map without calling the parser, and a null map is stored as a
        // null column.
        if (databaseValue == null) {
            return null;
        } else {
            return GsonUtil.getBean(databaseValue, Map.class);
        }
    }

    /**
     * 将实体类中的值映射为数据库中的数据。
     */
    @Override
    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return GsonUtil.GsonString(entityProperty);
        }
    }
}
