// Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptor (the served map needs native code):
// names the marker icon's resource; the stand-in map draws markers as dots.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
