// Stand-in for AMap 3D map's com.amap.api.maps.model.CameraPosition (the served map needs native code).
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
