/*
 * Wide serializable record holding user, shop, post and group fields together in one flat class.
 * As an IdObject it gives adapters a single id chosen from either id or tid.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

import java.io.Serializable;
import java.util.List;

public class CompositeBean implements Serializable, IdObject {
    public long uid;
    public String user_nicename;
    public String user_level;
    public String age;
    public String sex;
    public String avatar;
    public String contact;
    public int certification;
    public String identity;
    public String address;
    public long cityid;
    public String city;
    public long districtid;
    public String provinceid;
    public String postcount;
    public String mobile;
    public String last_login_time;
    public String latitude;
    public String longitude;
    public String integral;
    public double distance;
    public String app_useravatar;
    public String app_userlevel;

    public String foucscount;
    public String followcount;
    public String rongcloud_token;
    public int isfoucs;
    public String shopname;
    public String shopdec;
    public String pic;
    public String shopcid;
    public List<ImageBean> photo;

    public String collectnums;

    public long fid;
    public String subject;
    public long tid;
    public String lastpost;
    public long ucenter;
    public long id;
    public String nums;
    public String focusnums;
    public String shoppic;
    public String iscreate;
    public String ispublish;
    public String charge;

    public String specifications;

    public String groupdec;
    public String groupname;
    public int isjoin;
    public String isapp;
    public String createtime;

    public String phone;
    public double score;

    public long authorid;
    // 动态
    public String author;
    // 钓场
    public String fname;

    public String video;

    // 只有 id 与 tid 其中之一不为 0 时返回该值，否则返回 0
    @Override
    public long getId() {
        long id = 0;
        // Example: id 5 with tid 0 gives 5, and id 0 with tid 9 gives 9. Id 5 with tid 9, or both
        // 0, gives 0, so every record carrying both ids shares id 0.
        if (this.id == 0 && tid != 0) {
            id = tid;
        } else if (this.id != 0 && tid == 0) {
            id = this.id;
        }
        return id;
    }

}
