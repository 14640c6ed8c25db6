// Stand-in for AMap 3D map's com.amap.api.maps.model.MarkerOptions (the served map needs native code).
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    /** Markers are never dragged on the stand-in map. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** The stand-in map is flat anyway. */
    public MarkerOptions setFlat(boolean flat) {
        return this;
    }
}
