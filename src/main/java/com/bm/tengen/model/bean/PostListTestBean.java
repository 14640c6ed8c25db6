/*
 * Plain post-row holder with title, prefecture, a combined data text and time; the empty
 * constructor leaves all four null.
 */
package com.bm.tengen.model.bean;

public class PostListTestBean {
    public String title;
    public String prefecture;
    public String data;// 回复数/浏览量
    public String time;

    public PostListTestBean() {
    }

    public PostListTestBean(String title, String prefecture, String data, String time) {
        this.title = title;
        this.prefecture = prefecture;
        this.data = data;
        this.time = time;
    }
}
