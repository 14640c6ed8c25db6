// Stand-in for AMap location's com.amap.api.location.AMapLocationListener (AMap's positioning is not used here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
