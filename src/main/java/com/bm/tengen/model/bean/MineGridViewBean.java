/*
 * Plain grid cell holder with an int id, a label and a new-message flag, all set by the
 * constructor.
 */
package com.bm.tengen.model.bean;

public class MineGridViewBean {
    public int id;
    public String text;
    public boolean isHavaNewMessage;

    public MineGridViewBean(int id, String text, boolean isHavaNewMessage) {
        this.id = id;
        this.text = text;
        this.isHavaNewMessage = isHavaNewMessage;
    }
}
