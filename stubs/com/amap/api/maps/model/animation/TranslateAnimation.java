// Stand-in for AMap 3D map's com.amap.api.maps.model.animation.TranslateAnimation (the served map needs
// native code): a marker's move towards a target, as far as the interpolator says.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
