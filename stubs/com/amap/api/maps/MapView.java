// Stand-in for AMap 3D map's com.amap.api.maps.MapView (the served one renders through native code, which
// can't load on a JVM): a plain view with a flat background and no tiles; markers are drawn as dots, the
// device position as a blue dot, and the shown info window is a child view above its marker. Drags move
// the camera, taps click markers or the map (see AMap).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private View infoWindow;
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private final Runnable load = new Runnable() {
        @Override
        public void run() {
            map.loaded();
        }
    };

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(0xFFEAE6DC);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, whereas the real MapView expects onCreate, onResume
     * and onPause forwarded from its host to run the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * This only cancels a load callback that has not run yet; the real onDestroy also releases the
     * map's native resources.
     */
    public void onDestroy() {
        removeCallbacks(load);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(load);
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = window;
        if (window != null) addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.getInfoMarker();
        if (infoWindow != null && marker != null) {
            Point p = marker.getScreenPoint();
            int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
            int x = p.x - w / 2, y = p.y - h - Math.round(12 * dp);
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Location me = map.getMyLocation();
        if (me != null) {
            Point p = map.getProjection().toScreenLocation(new LatLng(me.getLatitude(), me.getLongitude()));
            paint.setColor(0xFF2D8CF0);
            canvas.drawCircle(p.x, p.y, 7 * dp, paint);
        }
        for (Marker marker : map.markers()) {
            Point p = marker.getScreenPoint();
            paint.setColor(0xFF8E44AD);
            canvas.drawCircle(p.x, p.y, 8 * dp, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 3 * dp, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only one-finger drags and taps are handled; pinch and other multi-touch gestures, which
        // zoom or rotate the real map, are ignored here.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    map.drag(lastX - e.getX(), lastY - e.getY(), false);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) map.drag(0, 0, true);
                else map.tap(e.getX(), e.getY(), 20 * dp);
                break;
        }
        return true;
    }
}
