/*
 * Turns the province/city/district JSON array stored in preferences under Constant.CITY_DATA into
 * three index-aligned lists for a three-level picker. Callers get the shared instance from
 * getInstance and then call parseJson, which rebuilds the lists from storage on every call. For
 * province i and city c, options2Items.get(i) holds that province's cities and
 * options3Items.get(i).get(c) holds that city's districts.
 */
package com.bm.tengen.util;

import android.content.Context;

import com.bm.tengen.constants.Constant;
import com.bm.tengen.model.bean.AddressJsonBean;
import com.calmeto.utils.PreferencesHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ParseAddressJsonTool {
    /**
     * 省
     */
    private ArrayList<AddressJsonBean> options1Items = new ArrayList<>();
    /**
     * 市
     */
    private ArrayList<ArrayList<AddressJsonBean.CitysBean>> options2Items = new ArrayList<>();
    /**
     * 区
     */
    private ArrayList<ArrayList<ArrayList<AddressJsonBean.CitysBean.AreasBean>>> options3Items = new ArrayList<>();
    private static Context mContext;
    public static ParseAddressJsonTool parseAddressJson;

    private ParseAddressJsonTool() {

    }

    /**
     * Creates the shared instance lazily on first use, and each call replaces the stored context
     * with the one just passed in.
     */
    public static ParseAddressJsonTool getInstance(final Context context) {
        if (parseAddressJson == null) {
            parseAddressJson = new ParseAddressJsonTool();
        }
        mContext = context;
        return parseAddressJson;
    }

    //解析json并保存省市区列表
    public ArrayList[] parseJson() {
        ArrayList<AddressJsonBean> provinceList = parseJsonToData(PreferencesHelper.getData(Constant.CITY_DATA));

        // parseJsonToData returns an empty list for missing or malformed data, so both cases end
        // here with null. The three fields then keep whatever an earlier successful call left in
        // them.
        if (provinceList == null || provinceList.size() == 0) {
            return null;
        }
        this.options1Items = provinceList;
        this.options2Items = new ArrayList<>();
        this.options3Items = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {//遍历省份
            ArrayList<AddressJsonBean.CitysBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressJsonBean.CitysBean.AreasBean>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            List<AddressJsonBean.CitysBean> cityArray = provinceList.get(i).city;

            for (int c = 0; c < cityArray.size(); c++) {//遍历该省份的所有城市
                AddressJsonBean.CitysBean city = cityArray.get(c);
                cityList.add(city);//添加城市
                ArrayList<AddressJsonBean.CitysBean.AreasBean> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                List<AddressJsonBean.CitysBean.AreasBean> areaList = provinceList.get(i).city.get(c).district;
                if (areaList != null && areaList.size() != 0) {
                    for (int d = 0; d < areaList.size(); d++) {//该城市对应地区所有数据
                        AddressJsonBean.CitysBean.AreasBean area = areaList.get(d);

                        cityAreaList.add(area);//添加该城市所有地区数据
                    }
                } else {
                    // A city with no districts gets a single placeholder entry (0, ""), so every
                    // city still has a third-level list. For example, cities [A with d1,d2; B with
                    // none] become [[d1,d2],[placeholder]], and the indices stay aligned.
                    AddressJsonBean.CitysBean.AreasBean area = new AddressJsonBean.CitysBean.AreasBean(0, "");

                    cityAreaList.add(area);
                }
                provinceAreaList.add(cityAreaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
        // Raw array ordered province, city, district, which is the same order as options1Items to
        // options3Items.
        ArrayList[] lists = new ArrayList[3];
        lists[0] = options1Items;
        lists[1] = options2Items;
        lists[2] = options3Items;
        return lists;
    }

    //Json转Java对象
    private ArrayList<AddressJsonBean> parseJsonToData(String result) {//Gson 解析
        // Any exception is printed and the entries collected up to that point are returned. If
        // element 3 fails, elements 0 to 2 come back, and a string that is not a JSON array yields
        // an empty list.
        ArrayList<AddressJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {//遍历jsonArray数组，把每一个对象转成json对象
                // optJSONObject gives null for an element that is not an object, and toString then
                // throws, which ends the loop through the catch below.
                AddressJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
