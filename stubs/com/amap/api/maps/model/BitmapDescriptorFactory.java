// Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptorFactory (the served map needs native code).
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
