/*
 * Serializable user profile record that also implements MapBean, so the map layer can place it by
 * latitude and longitude, label it with the nickname and show its avatar and address. Most
 * counters are strings, while ids, flags and coordinates are numeric.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class FansBean implements Serializable,MapBean {
    /**
     * age : 26
     * sex : 男
     * provinceid : 1
     * cityid : 2
     * districtid : 3
     * foucscount : 0
     * followcount : 1
     * integral : 5
     * last_login_time : 2017-07-27 09:34:39
     * isfoucs : 1
     * postcount : 6699
     * uid : 65
     * user_level : 7
     * authorid : 161
     * distance : null
     * latitude : null
     * longitude : null
     * ucenter : 65
     * id : 65
     */

    public String age;
    public String sex;
    public String address;
    public long provinceid;
    public long cityid;
    /**
     * districtid is a String here although provinceid and cityid are long, so code comparing
     * region ids must convert it.
     */
    public String districtid;
    public String foucscount;
    public String followcount;
    public String integral;
    public String last_login_time;
    public String rongcloud_token;
    public int isfoucs;
    public String postcount;
    public long uid;
    public String user_nicename;
    public String user_level;
    public String avatar;
    public long authorid;
    public String mobile;
    public double distance;
    public double latitude;
    public double longitude;
    public long ucenter;
    public long id;

    /**
     * Lists every field for logging. The uid and id fields come first and the counters last, in a
     * different order from the declarations.
     */
    @Override
    public String toString() {
        return "FansBean{" +
                "uid=" + uid +
                ", user_nicename='" + user_nicename + '\'' +
                ", user_level='" + user_level + '\'' +
                ", avatar='" + avatar + '\'' +
                ", authorid=" + authorid +
                ", mobile='" + mobile + '\'' +
                ", distance=" + distance +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", ucenter=" + ucenter +
                ", id=" + id +
                ", age='" + age + '\'' +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                ", provinceid=" + provinceid +
                ", cityid=" + cityid +
                ", districtid='" + districtid + '\'' +
                ", foucscount='" + foucscount + '\'' +
                ", followcount='" + followcount + '\'' +
                ", integral='" + integral + '\'' +
                ", last_login_time='" + last_login_time + '\'' +
                ", rongcloud_token='" + rongcloud_token + '\'' +
                ", isfoucs=" + isfoucs +
                ", postcount='" + postcount + '\'' +
                '}';
    }

    @Override
    public String getName(){
        return user_nicename;
    }
    @Override
    public Double getLat(){
        return latitude;
    }
    @Override
    public Double getLon(){
        return longitude;
    }
    @Override
    public String getAddress(){
        return address;
    }
    @Override
    public String getImageAvatar(){
        return avatar;
    }

    /**
     * Reports ucenter rather than id or uid as this record's identity. The sample in the class
     * comment shows all three equal, but nothing here enforces that.
     */
    @Override
    public long getId() {
        return ucenter;
    }
}
