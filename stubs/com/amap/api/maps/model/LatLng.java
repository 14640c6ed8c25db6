// Stand-in for AMap 3D map's com.amap.api.maps.model.LatLng (the served map needs native code).
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
