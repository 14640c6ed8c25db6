/*
 * Serializable account record with profile fields, counters and login fields; IdObject reports id.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

import java.io.Serializable;

public class User implements Serializable,IdObject {

    /**
     * postcount : 0
     * avatar :
     * id : 168
     * followcount : 1
     * foucscount : 0
     * integral : 1268
     * user_level : 1
     * address : null
     * age : null
     * sex : null
     */
    public long id;
    public String postcount;
    public String mobile;
    public String avatar;
    public String rongcloud_token;
    public int followcount;
    public int foucscount;
    public String user_nicename;
    public int integral;
    public String user_level;
    public String address;
    public int age;
    public int sex;

    /**
     * password and account sit beside the profile fields and are written out with them whenever
     * this object is serialized, since neither is transient.
     */
    public String password;
    public String account;
    public long ucenter;
    @Override
    public long getId() {
        return id;
    }

    /**
     * integral is the only field with a setter; every other field is set directly.
     */
    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
