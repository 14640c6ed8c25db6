// Stand-in for AMap 3D map's com.amap.api.maps.UiSettings (the served map needs native code).
package com.amap.api.maps;

public class UiSettings {
    /** The stand-in map draws no controls, so there is no location button to show. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
