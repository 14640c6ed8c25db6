/*
 * Serializable saved-draft record covering the post, hook and fish-sale forms named in its
 * comments. Status is typed Object so it can hold any value the deserialiser produces, and
 * IdObject exposes id directly.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

import java.io.Serializable;

public class DraftsListBean implements Serializable, IdObject {
    public long id;
    public String title;
    public String fishingplace;
    public double latitude;
    public double longitude;
    public String address;
    // 类型（1发帖，2钓场钩子，3卖鱼）
    public int type;
    public long uid;
    public String content;
    public long fid;
    public String video;
    public String pic;
    // 发帖
    // 发布（4），卖鱼1（4、上架），审核中（2、显示假数据），审核失败 进入上架（3），审核通过上架失败（3、不显示）
    public Object status;
    // 卖鱼
    // 钩子类型（1真钩子，2假钩子），是否包邮（1包邮，2到付）
    public String fishspecies;
    public String price;
    public String quad;
    public String fishbait;
    public String fishingmethod;
    public String fishingtime;
    public String createtime;

    // 卖鱼1
    public String rodname;
    public String rodlength;

    @Override
    public long getId() {
        // Returns the raw id with no fallback, unlike the tid logic in CompositeBean.
        return id;
    }
}
