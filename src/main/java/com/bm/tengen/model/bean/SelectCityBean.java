/*
 * City entry for the city selector. It implements City, giving the selector both names held here.
 */
package com.bm.tengen.model.bean;

import com.calmeto.views.cityselect.City;

import java.io.Serializable;

public class SelectCityBean implements Serializable,City {
    // 中文
    public String cityName;
    // 拼音
    public String enName;

    /**
     * Leaves enName null, so getEnName returns null for cities built this way.
     */
    public SelectCityBean(String cityName) {
        this.cityName = cityName;
    }

    public SelectCityBean(String cityName, String enName) {
        this.cityName = cityName;
        this.enName = enName;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public String getEnName() {
        return enName;
    }

    @Override
    public String toString() {
        return "SelectCityBean{" +
                "cityName='" + cityName + '\'' +
                ", enName='" + enName + '\'' +
                '}';
    }
}
