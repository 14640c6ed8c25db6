/*
 * Plain holder of eight display fields, all set at once by the constructor, which copies each
 * argument into the public field of the same name; unlike most beans here it is not Serializable.
 */
package com.bm.tengen.model.bean;

public class AttentionBean {
    public int id;
    public String number;
    public String name;
    public int score;
    public String address;
    public String comment;
    public String favour;
    public String money;

    public AttentionBean(int id, String number, String name, int score, String address, String comment, String favour, String money) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.score = score;
        this.address = address;
        this.comment = comment;
        this.favour = favour;
        this.money = money;
    }
}
