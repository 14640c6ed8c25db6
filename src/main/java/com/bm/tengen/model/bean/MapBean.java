/*
 * Contract for each bean shown on a map. Coordinates are boxed Double, so an implementation may
 * return null.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

/**
 * 说明:
 * 所有需要在地图上显示的基础信息
 */

public interface MapBean extends Serializable {

    long getId();

    String getName();

    Double getLat();

    Double getLon();

    String getAddress();

    String getImageAvatar();

}
