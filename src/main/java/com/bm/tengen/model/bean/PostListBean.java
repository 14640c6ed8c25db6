/*
 * Serializable post summary for lists and the map. It implements IdObject and MapBean, reporting
 * tid as its identity, subject as its name, its coordinates, its address and pic as its image.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

import java.io.Serializable;

public class PostListBean implements IdObject, Serializable,MapBean {
    /**
     * address : 浙江省金华市磐安县 武义县南方水上乐园
     * city : 浙江省金华市磐安县
     * likes : 1
     * dateline : 1494678148
     * authorid : 134
     * fid : 6
     * subject : 102
     * tid : 74065
     * isapp : 1
     * lastpost : 1494678148
     * id : 114
     * latitude : 29.081488
     * nums : 0
     * focusnums : 0
     * app_userlevel : 达竿搏鱼
     * longitude : 119.73356
     */

    public String video;
    public String address;
    public String author;
    public String city;
    /**
     * likes, nums and focusnums are strings here, unlike PostDetailsBean, where likes is an int.
     */
    public String likes;
    public String avatar;
    public String dateline;
    public String app_useravatar;
    public long authorid;
    public int fid;
    public String fname;
    public String subject;
    public long tid;
    public int isapp;
    public String lastpost;
    public long id;
    public double latitude;
    public String nums;
    public String focusnums;
    public String pic;
    public String app_userlevel;
    public double longitude;
    public String message;

    @Override
    public long getId() {
        return tid;
    }

    @Override
    public String getName() {
        return subject;
    }

    @Override
    public Double getLat() {
        return latitude;
    }

    @Override
    public Double getLon() {
        return longitude;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getImageAvatar() {
        return pic;
    }
}
