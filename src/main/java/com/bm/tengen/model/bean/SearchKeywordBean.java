/*
 * Serializable saved search keyword with id, creation time and sort value.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class SearchKeywordBean implements Serializable {
    public long id;
    public String keyword;
    public String createtime;
    public String sort;
}
