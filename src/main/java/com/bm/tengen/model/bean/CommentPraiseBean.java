/*
 * Plain holder of seven display fields with no behaviour; it is not Serializable.
 */
package com.bm.tengen.model.bean;

/**
 * 我的——评论赞
 */

public class CommentPraiseBean {
    public int id;
    public int imgId;
    public String name;
    public String time;
    public String commentContent;
    public String title;
    public String content;
}
