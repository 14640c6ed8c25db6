/*
 * Plain list-row holder of an int image id and a distance string.
 */
package com.bm.tengen.model.bean;

/**
 * 附近的钓友
 */

public class FishFriendBean {
    public int imgId;
    public String distance;
}
