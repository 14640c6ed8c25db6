// Stand-in for AMap 3D map's com.amap.api.maps.Projection (the served map needs native code): Web Mercator
// with 256 dp tiles, the camera target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final LatLng target;
    private final double scale;
    private final int cx, cy;

    /**
     * Bearing and tilt are ignored, unlike the real projection, so this view is always north-up
     * and flat.
     */
    Projection(CameraPosition camera, int width, int height, float density) {
        target = camera.target;
        scale = 256 * density * Math.pow(2, camera.zoom);
        cx = width / 2;
        cy = height / 2;
    }

    private static double x(double lon) {
        return (lon + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(cx + (x(p.longitude) - x(target.longitude)) * scale),
                (int) Math.round(cy + (y(p.latitude) - y(target.latitude)) * scale));
    }

    public LatLng fromScreenLocation(Point p) {
        double wx = x(target.longitude) + (p.x - cx) / scale;
        double wy = y(target.latitude) + (p.y - cy) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }
}
