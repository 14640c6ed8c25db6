/*
 * Serializable editor block whose type is WORDS or PICTRUE. The constructors set only the type, or
 * the type and the picture path, and leave content for callers to set.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class IssueBean implements Serializable {

    public static final int WORDS = 0;
    public static final int PICTRUE = 1;

    public IssueBean() {

    }

    public IssueBean(int type) {
        this.type = type;
    }

    public IssueBean(int type, String pictruePath) {
        this.type = type;
        this.pictruePath = pictruePath;
    }

    public int type;
    public String pictruePath;
    public String content;

    @Override
    public String toString() {
        return "IssueBean{" +
                "content='" + content + '\'' +
                '}';
    }
}
