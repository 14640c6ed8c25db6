/*
 * Serializable banner entry carrying a type code, the id of the object it points to, a picture
 * path and a title.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    /**
     * type : 1
     * objectid : 8
     * pic : {{clientserver}}/source/plugin/yz_api/public/pic/2017-06-15/2017061510361910.jpg
     * title : abc
     */

    public int type;
    public long objectid;
    public String pic;
    public String title;
}
