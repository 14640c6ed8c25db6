/*
 * Supplies city data for a picker: a fixed list of six hot cities, and a full list parsed from the
 * allcity.json asset. The asset is a JSON object whose keys are the headers in strkeys, each
 * mapping to an array of objects with name and key fields. getAllCityData parses on a new thread
 * and passes the result to the view from that same thread.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.bean.SelectCityBean;
import com.bm.tengen.util.AssetsTool;
import com.bm.tengen.view.interfaces.CityView;
import com.calmeto.base.BasePresenter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityPresenter extends BasePresenter<CityView> {
    /**
     * Keys are read in this order, so the order of the returned list follows this array rather
     * than the order of keys in the JSON file.
     */
    String[] strkeys = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};

    @Override
    public void onStart() {

    }

    /**
     * Builds a new list on each call, with the six cities created from a name only.
     */
    public ArrayList<SelectCityBean> getHotCity(){
        ArrayList<SelectCityBean> cityBeen = new ArrayList<>();
        cityBeen.add(new SelectCityBean("北京"));
        cityBeen.add(new SelectCityBean("上海"));
        cityBeen.add(new SelectCityBean("深圳"));
        cityBeen.add(new SelectCityBean("广州"));
        cityBeen.add(new SelectCityBean("重庆"));
        cityBeen.add(new SelectCityBean("武汉"));
        return cityBeen;
    }
    /**
     * 获取所有城市数据
     */
    public void getAllCityData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback runs on the worker thread, not the main thread, so realoadCityList
                // receives the list off the UI thread.
                view.realoadCityList(optCityData());
            }
        }).start();
    }

    private List<SelectCityBean> optCityData(){
        List<SelectCityBean> cityList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(AssetsTool.getJsonString(getContext(), "allcity.json"));
            for(int i=0;i<strkeys.length;i++){
                JSONArray jsonArray = jsonObject.optJSONArray(strkeys[i]);
                // Keys absent from the file are skipped, so a file holding only some letters still
                // parses.
                if(jsonArray==null)continue;
                for(int j=0;j<jsonArray.length();j++){
                    JSONObject object = jsonArray.optJSONObject(j);
                    // optString gives an empty string for a missing field instead of throwing.
                    cityList.add(new SelectCityBean(object.optString("name"),object.optString("key")));
                }
            }

            Logger.d(cityList.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the method returns null rather than a partial list, so the view
            // receives null.
            cityList = null;
        }
        return cityList;
    }



}
