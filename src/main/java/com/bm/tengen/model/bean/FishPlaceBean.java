/*
 * Plain list-row holder of a name, distance text and int image id.
 */
package com.bm.tengen.model.bean;

/**
 * 附近的钓场
 */

public class FishPlaceBean {
    public String name;
    public String distance;
    public int imgId;
}
