// Stand-in for AMap 3D map's com.amap.api.maps.AMap (the served map needs native code, which can't load on a
// JVM): keeps the camera, markers, the info window and the listeners of a MapView. Once the view is
// attached it reports onMapLoaded, then (my-location enabled) the device position from Android's
// LocationManager; moveCamera and drags report camera changes; taps (or clickMarker / clickMap) report
// marker and map clicks, a marker click not consumed showing its info window.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean loaded;
    private Location myLocation;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        boolean locate = enabled && !myLocationEnabled && loaded;
        myLocationEnabled = enabled;
        if (locate) locate();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        // Returns every added marker, including markers off screen, whereas AMap's method lists
        // only the markers in the visible map area.
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        return new Projection(camera, w, h, view.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        changed();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** The last device position shown, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    /** What a tap on a marker does: the listener first, then (not consumed) its info window. */
    public void clickMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
    }

    /** What a tap on the map away from markers does. */
    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    public void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null && infoWindowAdapter != null) window = infoWindowAdapter.getInfoContents(marker);
        // Without an adapter view, a plain TextView of the title and snippet takes the place of
        // AMap's own default info window.
        if (window == null && marker.getTitle() != null && !marker.getTitle().isEmpty()) {
            TextView text = new TextView(view.getContext());
            String snippet = marker.getSnippet();
            text.setText(snippet == null || snippet.isEmpty() ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
            text.setBackgroundColor(0xFFFFFFFF);
            text.setPadding(16, 8, 16, 8);
            window = text;
        }
        infoMarker = window == null ? null : marker;
        view.setInfoWindow(window);
    }

    public void hideInfoWindow(Marker marker) {
        if (infoMarker == marker) {
            infoMarker = null;
            view.setInfoWindow(null);
        }
    }

    Marker getInfoMarker() {
        return infoMarker;
    }

    /** Redraws the map after a change of camera, markers or info window. */
    public void changed() {
        view.requestLayout();
        view.invalidate();
    }

    void loaded() {
        if (loaded) return;
        loaded = true;
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
        if (myLocationEnabled) locate();
    }

    void drag(float dx, float dy, boolean finished) {
        if (!finished) {
            android.graphics.Point centre = getProjection().toScreenLocation(camera.target);
            centre.offset(Math.round(dx), Math.round(dy));
            camera = new CameraPosition(getProjection().fromScreenLocation(centre), camera.zoom);
            changed();
            if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
        } else if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    void tap(float x, float y, float radius) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            android.graphics.Point p = markers.get(i).getScreenPoint();
            if (Math.hypot(p.x - x, p.y - y) <= radius) {
                clickMarker(markers.get(i));
                return;
            }
        }
        clickMap(getProjection().fromScreenLocation(new android.graphics.Point(Math.round(x), Math.round(y))));
    }

    List<Marker> markers() {
        return markers;
    }

    private void locate() {
        Location location;
        try {
            location = Places.deviceLocation(view.getContext());
        } catch (SecurityException e) {
            location = null;
        }
        if (location == null) return;
        myLocation = location;
        if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
            moveCamera(new CameraUpdate(new LatLng(location.getLatitude(), location.getLongitude()), Float.NaN));
        }
        changed();
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
    }
}
