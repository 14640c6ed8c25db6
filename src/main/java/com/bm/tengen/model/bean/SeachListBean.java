/*
 * Search list item carrying head and foot flags, an optional type and an AttentionBean payload set
 * after construction; the two-flag constructor leaves type at 0.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

public class SeachListBean implements IdObject{

    public SeachListBean(boolean head, boolean foot) {
        this.head = head;
        this.foot = foot;
    }

    public SeachListBean(boolean head, boolean foot, int type) {
        this.head = head;
        this.foot = foot;
        this.type = type;
    }

    public boolean head;
    public boolean foot;

    public AttentionBean attentionBean;

    public int type;

    @Override
    public long getId() {
        return 0;
    }
}
