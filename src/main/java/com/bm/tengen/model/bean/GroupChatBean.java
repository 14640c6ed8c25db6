/*
 * Serializable group record for lists and the map. As IdObject and MapBean it reports groupid as
 * its id, groupname as its label and its stored coordinates, with photos, membership flags and
 * distance alongside.
 */
package com.bm.tengen.model.bean;

import com.calmeto.utils.adapter.IdObject;

import java.io.Serializable;
import java.util.List;

public class GroupChatBean implements Serializable, IdObject, MapBean {

    /**
     * content :
     * uid : 134
     * iscreate : 1
     * avatar :
     * createtime : 2017-08-14 16:02:30
     * longitude : null
     * distance : 618.5
     * id : 2
     * groupname : 名字修改
     * latitude : null
     * groupid : 12
     * groupdec : ceshi
     */

    public String content;
    public long uid;
    public String iscreate;
    public String user_nicename;
    public String avatar;
    public String createtime;
    public double longitude;
    public double distance;
    public long id;
    public String groupname;
    public List<ImageBean> photo;
    public double latitude;
    public long groupid;
    public String groupdec;
    public int isjoin;
    public int joinstate;

    @Override
    public long getId() {
        return groupid;
    }

    @Override
    public String getName() {
        return groupname;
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
        return null;
    }

    @Override
    public String getImageAvatar() {
        return null;
    }

}
