// Stand-in for AMap 3D map's com.amap.api.maps.CameraUpdate (the served map needs native code): a new camera
// target and/or zoom (null / NaN: unchanged).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition apply(CameraPosition camera) {
        float z = Float.isNaN(zoom) ? camera.zoom : Math.max(3, Math.min(20, zoom));
        return new CameraPosition(target != null ? target : camera.target, z);
    }
}
