/*
 * Serializable shop record used in lists and on the map. As IdObject and MapBean it reports id,
 * shopname, its coordinates, address and shoppic, with head and foot flags for list rows.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

import java.io.Serializable;

public class ShopBean implements Serializable, IdObject, MapBean {
    public boolean head;
    public boolean foot;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return shopname;
    }

    @Override
    public Double getLat() {
        return latitude;
    }

    @Override
    public Double getLon() {
        return longitude;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getImageAvatar() {
        return shoppic;
    }

    /**
     * nums : 170
     * city : 上海市
     * createtime : 2017-07-27 09:34:39
     * identity : 2
     * certification : 1
     * percentage : 80000%
     * longitude : 121.489018
     * specifications : null
     * uid : 134
     * shoplevel : 0
     * score : 122.9
     * id : 9
     * shopcid : 73580
     * isfocus : 0
     * ispublish : 1
     * latitude : 31.303604
     * collectnums : 0
     * charge : 32001
     * distance : 32043.79
     * shopdec : 描述
     * focusnums : 142
     */

    public String nums;
    public String city;
    public String createtime;
    public String contact;
    public String phone;
    public int identity;
    public int certification;
    public String percentage;
    public String address;
    public double longitude;
    /**
     * specifications is typed Object, so it holds whatever the deserialiser produces, including
     * null as in the sample. percentage stays a string, so a value like the sample's keeps its
     * percent sign.
     */
    public Object specifications;
    public long uid;
    public String shopname;
    public String shoplevel;
    public double score;
    public long id;
    public long shopcid;
    public int isfocus;
    public int ispublish;
    public double latitude;
    public String shoppic;
    public String collectnums;
    public String charge;
    public double distance;
    public String shopdec;
    public int focusnums;
}
