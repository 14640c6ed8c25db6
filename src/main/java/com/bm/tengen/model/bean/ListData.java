/*
 * Generic page of results: paging counters plus the list of items for that page.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;
import java.util.List;

public class ListData<T> implements Serializable{
    public int pageNo;
    public int pageSize;
    public int total;
    public int totalPage;

    public List<T> list;
}
