/*
 * Binds MapViewActivity's nav bar and AMap MapView fields from its layout, failing if either id is
 * missing, and clears both on unbind.
 */
package com.bm.tengen.view.location;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class MapViewActivity$$ViewBinder<T extends MapViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the bound views once unbinding
        // happens.
        target.nav = null;
        target.mapView = null;
    }
}
