// Stand-in for AMap location's com.amap.api.location.AMapLocation: the device position from Android's
// LocationManager, with province/city/district/address taken from the nearest place of the stand-in's table
// (com.amap.api.services.core.Places) in place of AMap's reverse geocoding. Error 12 = no location
// permission, 13 = no position known. toStr() gives JSON with the keys LocationDetailsBean reads.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;

import com.amap.api.services.core.Places;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each result comes from locate: a copy of the device fix with the nearest table place, or a bare
 * "lbs" fix carrying only an error.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private Places.Place place;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    static AMapLocation locate(Context context) {
        AMapLocation result;
        try {
            Location device = Places.deviceLocation(context);
            if (device == null) {
                result = new AMapLocation("lbs");
                result.errorCode = 13;
                result.errorInfo = "定位失败，未获得设备位置";
            } else {
                result = new AMapLocation(device);
                result.place = Places.nearest(device.getLatitude(), device.getLongitude());
            }
        } catch (SecurityException e) {
            result = new AMapLocation("lbs");
            result.errorCode = 12;
            result.errorInfo = "缺少定位权限";
        }
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String toStr() {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode).put("errorInfo", errorInfo)
                    .put("lat", getLatitude()).put("lon", getLongitude());
            if (place != null) {
                // Here the country is always 中国 and the street number empty, while AMap fills both
                // by reverse geocoding.
                json.put("country", "中国").put("province", place.province).put("city", place.city)
                        .put("citycode", place.citycode).put("district", place.district)
                        .put("road", place.address).put("street", place.address).put("number", "")
                        .put("poiname", place.name)
                        .put("address", place.province + (place.province.equals(place.city) ? "" : place.city)
                                + place.district + place.address + "靠近" + place.name);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
