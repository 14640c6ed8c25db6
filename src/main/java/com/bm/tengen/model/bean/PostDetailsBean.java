/*
 * Post detail record that implements MapBean so a post can be pinned at its latitude and longitude
 * with its subject as label. Like and follow states are int flags, while dateline and lastpost are
 * kept as strings.
 */
package com.bm.tengen.model.bean;

public class PostDetailsBean implements MapBean {
    /**
     * latitude : 0
     * dateline : 1491970680
     * longitude : 0
     * fishingplace : 钓场名字
     * lastpost : 1502451036
     * nums : 2 (回复数)
     * app_userlevel : 达竿高手
     * focusnums : 1482 (浏览量)
     * authorid : 140
     * pid : 452984
     * tid : 70980
     * isfocus : 1
     * avatarstatus : 1
     * islike : 1 (不为空1点过赞，0没有)
     * isuserfocus : 0 (1已关注，0没有关注)
     */

    public String subject;
    public double latitude;
    public String dateline;
    public String author;
    public double longitude;
    public String fishingplace;
    public String lastpost;
    public String nums;
    public String app_userlevel;
    public String focusnums;
    public long authorid;
    public String app_useravatar;
    public long pid;
    public long tid;
    public int isfocus;
    public String avatarstatus;
    public int islike;// 不为空1点过赞，0没有
    public int isuserfocus;// 1已关注，0没有关注
    public int likes;
    public String message;
    public long followid;

    @Override
    public long getId() {
        return 0;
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
        return fishingplace;
    }

    @Override
    public String getImageAvatar() {
        return null;
    }
}
