/*
 * Serializable points summary: total points, sign-in days, an int sign-in flag and two exceptional
 * values, mostly as strings.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class UserInegralBean implements Serializable {

    /**
     * totalintegral : 35829
     * signdays : 0
     * issingn : 2
     * receexceptional : null
     * exceptional : 0
     */

    public String totalintegral;
    public String signdays;
    public int issingn;
    public String receexceptional;
    public String exceptional;
}
