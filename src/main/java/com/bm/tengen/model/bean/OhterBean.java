package com.bm.tengen.model.bean;

import java.io.Serializable;
import java.util.List;

public class OhterBean implements Serializable {

    /**
     * paraname : hotbody
     * path : 跳转路由
     * content : 热钓专区
     * message : 退货详情
     */

    public String path;
    public String content;
    public String message;
    public String avatar;
    public String paraname;

    /**
     * Nested list: each inner list is one group of CompositeBean entries.
     */
    public List<List<CompositeBean>> list;

}
