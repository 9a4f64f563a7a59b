/*
 * Loads a province, city and area hierarchy from the bundled "province.json" on a background
 * thread and flattens it into static lists indexed by position. loadData starts the thread,
 * initJsonData reads the file and hands the text to parseData, then walks the parsed provinces to
 * fill the lists. options1Items is reassigned on each load, while the other three lists are
 * appended to. The lists are shared statics that another thread writes, so they are only complete
 * once that thread finishes.
 */
package com.belvolio.util.city;

import com.belvolio.util.GetJsonDataUtil;
import com.google.gson.Gson;
import com.lee.module_base.api.bean.login.JsonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CityUtils {


    //省
    public static List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Province names, in the same order as options1Items, so index p names the province whose
     * cities are options2Items.get(p).
     */
    public static List<String> options1Itemss = new ArrayList<>();
    //市
    public static List<List<String>> options2Items = new ArrayList<>();
    //区域
    public static List<List<List<String>>> options3Items = new ArrayList<>();

    public CityUtils() {
    }

    public static void loadData(){
       // Returns at once, so a caller reading the lists right after loadData may find them empty
       // or only partly filled.
       new Thread(()->{
           initJsonData();
       }).start();
    }

    private static void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson("province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        options1Items = jsonBean;
        // parseData returns an empty list rather than null on bad input, so in that case this loop
        // adds nothing and the check below returns.
        for (JsonBean j : jsonBean){
            options1Itemss.add(j.getName());
        }
        if(jsonBean == null || jsonBean.isEmpty()){
            return;
        }

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<List<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                List<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                // Each city gets its own copy, so options3Items.get(p).get(c) is the area list of
                // city c in province p.
                Province_AreaList.add(new ArrayList<>(City_AreaList));
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    public static ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Any failure, such as a malformed array or an element that is not an object, is
            // caught below; entries parsed before it are kept.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
