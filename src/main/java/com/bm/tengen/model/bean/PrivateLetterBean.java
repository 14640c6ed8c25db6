/*
 * Plain message-row holder with id, name, time, content and an int number; the no-argument
 * constructor leaves the strings null and the ints 0.
 */
package com.bm.tengen.model.bean;

public class PrivateLetterBean {
    public int id;
    public String name;
    public String time;
    public String content;
    public int number;

    public PrivateLetterBean() {
    }

    public PrivateLetterBean(int id, String name, String time, String content, int number) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.content = content;
        this.number = number;
    }
}
