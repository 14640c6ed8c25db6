/*
 * Carries the display data for one list entry. It can be filled field by field after the empty
 * constructor, or all at once through the full constructor. Through IdObject it reports headId as
 * its id.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

import java.util.List;

public class YueYueBean  implements IdObject {
    public int headId;
    public String name;
    public int type;
    public String time;
    public String address;
    public List<Integer> imags;
    public String content;
    public int commentNumber;
    public int praiseNumber;

    public YueYueBean(){}
    /**
     * The parameter order differs from the field order: time comes before type, and address comes
     * last.
     */
    public YueYueBean(int headId, String name, String time, int type, List<Integer> imags, String content, int commentNumber, int praiseNumber,String address) {
        this.headId = headId;
        this.name = name;
        this.time = time;
        this.type = type;
        this.imags = imags;
        this.content = content;
        this.commentNumber = commentNumber;
        this.praiseNumber = praiseNumber;
        this.address = address;
    }

    /**
     * Widens the int headId to long, so two entries with the same headId report the same id.
     */
    @Override
    public long getId() {
        return headId;
    }
}
