/*
 * Holds one Gson, built in the static initializer with the date format "yyyy-MM-dd HH:mm:ss", and
 * offers static helpers that convert between JSON and objects. GsonString, GsonToBean and
 * GsonToList let Gson's exceptions reach the caller. The getBean overloads catch them, log them,
 * and return null. isJson reaches its answer through the exception path.
 */
package com.lee.module_base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        }
    }

    private GsonUtil() {
    }

    /**
     * 转成json
     *
     * @param object
     * @return
     */
    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    /**
     * 转成bean
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    /**
     * 转成list
     * 泛型在编译期类型被擦除导致报错
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        if (gson != null) {
            // getAsJsonArray throws IllegalStateException when the top level is not an array. Each
            // element is converted with the concrete Class, so list items get the real type rather
            // than an erased one.
            JsonArray jsonArray = JsonParser.parseString(gsonString).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                list.add(gson.fromJson(jsonElement, cls));
            }
        }
        return list;
    }


    /**
     * 获取对象
     *
     * @param object json
     * @param type   类型
     * @return 对象
     */
    public static <T> T getBean(JsonObject object, TypeToken<T> type) {
        Object bean = null;
        try {
            if (gson != null) {
                bean = gson.fromJson(object, type.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
        // The cast is unchecked. A parse failure leaves bean null, so the caller gets null rather
        // than an exception.
        return (T) bean;
    }

    /**
     * 获取对象
     * @param json 字符串
     * @param type 类型
     * @return 对象
     */
    public static <T> T getBean(String json, Type type) {
        Object bean = null;
        try {
            if (gson != null) {
                bean = gson.fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
        return (T) bean;
    }

    /**
     * Same as getBean(String, Type), typed by the class, so that a result can be used in place:
     * getBean(json, SystemMessage.class).getInfo().
     */
    public static <T> T getBean(String json, Class<T> cls) {
        // The cast to Type selects the (String, Type) overload, so this call delegates instead of
        // calling itself again.
        return getBean(json, (Type) cls);
    }

    public static <T> T getBean(JsonObject object, Type type) {
        Object bean = null;
        try {
            if (gson != null) {
                bean = gson.fromJson(object, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
        return (T) bean;
    }

    /**
     * 判断是否为json对象
     *
     * @param json
     * @return
     */
    public static boolean isJson(String json){
        try {
            // The answer comes from the catch block. An object parses to a map, the cast to String
            // throws, and input starting with "{" then gives true. Input that parses to a String,
            // or null input, returns false from the try block.
            String parsed = (String) gson.fromJson(json,Object.class);
            return false;
        }catch (Exception e){
           if( json.startsWith("{")){
               return true;
           }else {
               return false;
           }
        }
    }
}
