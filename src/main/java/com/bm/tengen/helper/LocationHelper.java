/*
 * Wraps an AMap location client behind a small helper. Each instance lazily creates one client,
 * configures it before starting, and reports fixes either to a caller's listener or, in the
 * no-argument form, by persisting them through PreferencesHelper. The static getLocationDetails
 * reads the persisted bean back, or falls back to a fixed default, without needing an instance.
 * stopLocate halts updates, and destroy releases the client and clears all fields.
 */
package com.bm.tengen.helper;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.calmeto.utils.PreferencesHelper;
import com.google.gson.Gson;

public class LocationHelper {

    /**
     * Key under which saveLocatedLocation stores a raw Location, apart from the bean that
     * onceLocate() saves.
     */
    public final static String KEY_LOCATE_RESULT = "KEY_LOCATE_RESULT";

    private AMapLocationClient client;
    private AMapLocationClientOption option;
    private Context context;

    private LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Reuses any existing client, so repeated locate calls on one instance share it; only
     * destroy() sets it back to null.
     */
    private void initClient() {
        if (client == null) {
            client = new AMapLocationClient(context);
        }
    }

    /**
     * Must run after initClient because it dereferences client. Each call builds a fresh option
     * that replaces the previous one: a single high-accuracy fix with address details, with an
     * interval of 0 since nothing repeats.
     */
    private void setupOnceOption() {
        option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setWifiActiveScan(true);
        option.setMockEnable(true);
        option.setInterval(0);
        client.startAssistantLocation();
        client.setLocationOption(option);
    }

    /**
     * Same settings as the one-shot setup, except that fixes keep coming every 2000 ms until
     * stopLocate or destroy is called.
     */
    private void setupMultiOption() {
        option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(true);
        option.setInterval(2000);
        client.startAssistantLocation();
        client.setLocationOption(option);
    }

    /**
     * Each call returns a separate helper with its own client; instances share no state except
     * what is persisted.
     */
    public static LocationHelper newInstance(Context context) {
        return new LocationHelper(context);
    }

    /**
     * The caller's listener gets the fix directly; unlike the no-argument overload, nothing is
     * saved here.
     */
    public void onceLocate(AMapLocationListener listener) {
        initClient();
        setupOnceOption();
        client.setLocationListener(listener);
        client.startLocation();
    }

    /**
     * Persists each successful fix so that a later getLocationDetails call can read it.
     */
    public void onceLocate() {
        initClient();
        setupOnceOption();
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Log.e("Location", aMapLocation.toStr());
                // A failed fix (error code other than 0) keeps the previously saved bean.
                if (aMapLocation.getErrorCode() != 0) return;
                Gson gson = new Gson();
                // toStr() output is parsed as JSON, so the bean's fields must match its keys. Each
                // good fix overwrites the previously saved bean.
                LocationDetailsBean bean = gson.fromJson(aMapLocation.toStr(), LocationDetailsBean.class);
                PreferencesHelper.saveData(bean);
            }
        });
        client.startLocation();
    }

    /**
     * Does nothing when no client exists yet or after destroy() has cleared it.
     */
    public void stopLocate() {
        if (client != null) client.stopLocation();
    }

    /**
     * Returns the last saved bean; when the lookup gives null, it builds a default each time (lat
     * 30.6, lon 114.3, Hubei/Wuhan) without saving it.
     */
    public static LocationDetailsBean getLocationDetails() {
        LocationDetailsBean locationDetails = PreferencesHelper.getData(LocationDetailsBean.class);
        if (locationDetails == null) {
            locationDetails =new LocationDetailsBean();
            locationDetails.lat = 30.6;
            locationDetails.lon = 114.3;
            locationDetails.province = "湖北";
            locationDetails.city = "武汉";
        }
        return locationDetails;
    }


    /**
     * Stops locating before destroying the client, then clears all three fields; a second call
     * does nothing because client is already null.
     */
    public void destroy() {
        if (client != null) {
            stopLocate();
            client.onDestroy();
            context = null;
            client = null;
            option = null;
        }
    }

    /**
     * Writes under KEY_LOCATE_RESULT, which getLocationDetails does not read.
     */
    public void saveLocatedLocation(Location location) {
        PreferencesHelper.saveData(KEY_LOCATE_RESULT, location);
    }
}
