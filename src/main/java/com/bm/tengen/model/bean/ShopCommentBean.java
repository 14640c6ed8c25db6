/*
 * Serializable shop review holding the reviewer, the text, like state and count, an optional reply
 * and a nested Image with a list of photo strings; IdObject reports its id.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

import java.io.Serializable;
import java.util.List;

public class ShopCommentBean implements Serializable,IdObject {

    /**
     * time_interval : 1513064476
     * islike : 0
     * user_level : 进阶版
     * content : 真不错，千万不要错过。
     * likenums : 1
     * id : 79
     */

    public String avatar;
    public Image pic;
    public long time_interval;
    public int islike;
    public String reply;
    public String user_level;
    public String content;
    public String full_name;
    public int likenums;
    public long id;

    @Override
    public long getId() {
        return id;
    }

    /**
     * Photos come wrapped in an object with a photo list, not as a bare list.
     */
    public class Image implements Serializable {
        public List<String> photo;
    }
}
