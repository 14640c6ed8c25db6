/*
 * Lets the user pick a place by moving the map under a pin fixed at the screen centre, then
 * returns the nearest point of interest. A location fix centres the camera on the device at zoom
 * 17. Each finished camera move records the new centre in latLonPoint, searches for POIs within
 * 1000 m of it and makes the pin jump. The first POI found becomes location and the pin's
 * info-window title. The confirm text in the nav bar returns location to the caller and closes the
 * screen.
 */
package com.bm.tengen.view.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Interpolator;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;

public class SelectAddressOnMapActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.mapView)
    MapView mapView;

    private AMap aMap;

    /**
     * Centre point for the next POI search; each location fix and each finished camera move
     * overwrites it.
     */
    private LatLonPoint latLonPoint;
    /**
     * Created only once the map has loaded, so callbacks that can arrive earlier check it for
     * null.
     */
    private Marker locationMarker;
    private PoiSearch poiSearch;

    /**
     * Latest chosen POI, which stays null until a search returns at least one result; onClick
     * returns it.
     */
    private PoiItem location;

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // onCreate must reach the map view before initView calls getMap.
        mapView.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        aMap = mapView.getMap();

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // The fix becomes the search centre, but the next finished camera move replaces it
                // with the camera target.
                latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Hides the address bubble while the map moves. locationMarker is created in
                // onMapLoaded, which may come after the first camera move.
                if (locationMarker != null) {
                    locationMarker.hideInfoWindow();
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The camera target is the screen centre, where the pin is fixed, so the search
                // runs for the point under the pin.
                latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                getAddress();
                startJumpAnimation();
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkerInScreenCenter();
            }
        });
    }

    private void getAddress() {
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        // Asks for the first page of at most 9 POIs within a 1000 m radius of latLonPoint.
        query.setPageSize(9);
        query.setPageNum(1);

        poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000));
        poiSearch.searchPOIAsyn();

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // no POI near the chosen point: keep the previous selection
                if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().isEmpty()) {
                    return;
                }
                // Only the first POI is used. Its city name, area name and snippet are joined for
                // the pin title, and the info window is shown again because onCameraChange hid it.
                location = poiResult.getPois().get(0);
                if (locationMarker != null) {
                    locationMarker.setTitle(location.getCityName() + location.getAdName() + location.getSnippet());
                    locationMarker.showInfoWindow();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * 显示中心跳动
     */
    private void startJumpAnimation() {
        // Moves the pin toward a point 125 dp above it on screen and back again over 600 ms. The
        // interpolator rises as 0.5 - 2(0.5 - t)^2 to 0.5 at t = 0.5, then falls as 0.5 - sqrt((t
        // - 0.5)(1.5 - t)) back to 0 at t = 1. For example, t = 0.25 gives 0.375 and t = 0.75
        // gives about 0.067, so the pin travels at most half of the 125 dp.
        if (locationMarker != null) {
            LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting moves the target point up.
            point.y -= dip2px(this, 125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            Animation animation = new TranslateAnimation(target);

            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    return (float) (input <= 0.5 ? 0.5 - 2 * (0.5 - input) * (0.5 - input) : 0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            });
            animation.setDuration(600);
            locationMarker.setAnimation(animation);
            locationMarker.startAnimation();

        }
    }

    private void addMarkerInScreenCenter() {
        // The pin is placed at the pixel position of the current camera target, which is the
        // screen centre, and held there by pixels so it stays centred while the map pans.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin)));
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.showInfoWindow();
        // A raised z-index draws the pin above markers at a lower level.
        locationMarker.setZIndex(1);
    }


    private void setTitle() {
        nav.showBack();
        nav.setTitle("地图选点", ContextCompat.getColor(this, R.color.white));
        nav.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        // The confirm text sends its clicks to this activity's onClick.
        nav.showRightText(R.string.ensure, ContextCompat.getColor(this, R.color.white), this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SelectAddressOnMapActivity.class);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // The result carries the last POI under "location"; if no search has produced one yet, the
        // extra is null.
        bundle.putParcelable("location", location);

        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle so the map resumes tracking and drawing.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle so the map stops tracking and drawing while in the background.
        mapView.onPause();
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 125 dp at density 2.0 gives
        // 250.5, which becomes 250.
        return (int) (dpValue * scale + 0.5f);
    }
}
