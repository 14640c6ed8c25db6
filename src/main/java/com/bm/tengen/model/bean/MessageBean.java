package com.bm.tengen.model.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    /**
     * id : 9
     * type : 1
     * createtime : 2017-08-03 15:29:29
     * orderno : 1234567
     * productname : 测试
     * orderstatus : 3
     * uid : 98
     * message : 您好，您购买的4条49鱼，已于2017-08-03 15:29:28发货。产品将在7-15天到达,请提醒家人注意查收。
     *
     *  "momentid":2,//跳转功能,动态ID
     *  "orderid":3,//跳转功能，订单id
     * type 1 为订单  2为 动态 3 为积分
     * orderstatus,1待付款；2待发货；3已发货；4已退货
     *
     */

    public long id;
    public int type;
    public String createtime;
    public String orderno;
    public String productname;
    public String pic;
    public int orderstatus;
    public long uid;
    public String message;
}
