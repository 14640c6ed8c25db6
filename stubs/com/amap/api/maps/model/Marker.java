// Stand-in for AMap 3D map's com.amap.api.maps.model.Marker (the served map needs native code): a point on
// the stand-in map (or a fixed screen point), its title, attached object and info window.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {
    private final AMap map;
    private LatLng position;
    private Point pixels;
    private String title;
    private final String snippet;
    private Object object;
    private Animation animation;
    private Point animationTarget;
    private float animationFraction;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    /** The geographic position; for a marker fixed by pixels, the point under it at the current camera. */
    public LatLng getPosition() {
        if (pixels != null) return map.getProjection().fromScreenLocation(pixels);
        return position != null ? position : map.getCameraPosition().target;
    }

    /** Fixes the marker to a screen point: it stays there while the map moves beneath it. */
    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
        map.changed();
    }

    /** Where the marker is drawn now, including a running animation. */
    public Point getScreenPoint() {
        Point p = pixels != null ? new Point(pixels) : map.getProjection().toScreenLocation(getPosition());
        if (animationTarget != null) {
            p.x += Math.round((animationTarget.x - p.x) * animationFraction);
            p.y += Math.round((animationTarget.y - p.y) * animationFraction);
        }
        return p;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** The dot is drawn centred on its point whatever the anchor. */
    public void setAnchor(float u, float v) {
    }

    /** Markers are drawn in the order they were added. */
    public void setZIndex(float zIndex) {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (!(animation instanceof TranslateAnimation)) return;
        animationTarget = map.getProjection().toScreenLocation(((TranslateAnimation) animation).getTarget());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animation.getDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float t = (Float) a.getAnimatedValue();
                animationFraction = animation.getInterpolator() != null ? animation.getInterpolator().getInterpolation(t) : t;
                map.changed();
            }
        });
        animator.start();
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }
}
