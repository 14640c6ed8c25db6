/*
 * List item whose int type picks the row kind. The three constructors fill just the type, the type
 * with head and foot flags, or the type with a wrapped YueYueBean.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

/**
 * 殴打热钓
 */

public class HotBean implements IdObject{
    // 分类类型 10-分类头 11-分类尾  20-最新上架
    public int type;

    public HotBean(int type) {
        this.type = type;
    }

    // 分类
    public HotBean(int type, boolean head, boolean foot) {
        this.type = type;
        this.head = head;
        this.foot = foot;
    }

    public boolean head;
    public boolean foot;

    public YueYueBean yueYueBeen;

    public HotBean(int type, YueYueBean yueYueBeen) {
        this.type = type;
        this.yueYueBeen = yueYueBeen;
    }

    @Override
    public long getId() {
        return 0;
    }
}
