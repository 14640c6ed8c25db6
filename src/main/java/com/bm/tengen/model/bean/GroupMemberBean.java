/*
 * Serializable group member entry: uid, nickname, avatar and the two int flags ismanage and isgag.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class GroupMemberBean implements Serializable {

    /**
     * ismanage : 2
     * isgag : 1
     * updatetime : 0
     * uid : 174
     * id : 61
     */

    public int ismanage;
    public int isgag;
    public long uid;
    public String user_nicename;
    public String avatar;

}
