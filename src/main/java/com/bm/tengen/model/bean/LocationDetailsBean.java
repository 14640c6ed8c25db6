/*
 * Serializable location record: latitude and longitude plus the place name and an address split
 * into country, province, city, district, street and road parts.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class LocationDetailsBean implements Serializable {
    public double lat;
    public double lon;
    public String poiname;
    public String address;
    // 国家
    public String country;
    // 省/直辖市
    public String province;
    // 城市
    public String city;
    // 市编码
    public int citycode;
    // 区
    public String district;
    // 街道
    public String street;
    // 街道门牌号
    public String number;
    // 道路
    public String road;

}
