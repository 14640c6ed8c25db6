/*
 * Forum category entry. Adapters use it by its fid and a picker by its forumname, and the nested
 * PicBean holds its icon and background images.
 */
package com.bm.tengen.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.calmeto.utils.adapter.IdObject;

import java.io.Serializable;

/**
 * 论坛分类JavaBean
 */
public class ForumBean implements Serializable, IdObject, IPickerViewData {

    /**
     * id : 1
     * fid : 1
     * type : 1
     * forumname : 达竿搏鱼
     * orders : null
     */

    public PicBean pic;
    public String id;
    public long fid;
    public int type;
    public String forumname;
    public String orders;

    @Override
    public long getId() {
        return fid;
    }

    @Override
    public String getPickerViewText() {
        return forumname;
    }

    public static class PicBean implements Serializable {
        public String icon;
        public String background;
    }
}
