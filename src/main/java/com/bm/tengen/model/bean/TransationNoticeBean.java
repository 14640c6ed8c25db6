/*
 * Plain notice holder with id, title, order number, name and type, each set by the single
 * constructor.
 */
package com.bm.tengen.model.bean;

public class TransationNoticeBean {
    public int id;
    public String title;
    public String orderNumber;
    public String name;
    public String type;

    public TransationNoticeBean(int id, String title, String orderNumber, String name, String type) {
        this.id = id;
        this.title = title;
        this.orderNumber = orderNumber;
        this.name = name;
        this.type = type;
    }
}
