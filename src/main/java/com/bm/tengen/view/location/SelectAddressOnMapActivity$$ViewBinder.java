/*
 * Binds SelectAddressOnMapActivity's nav bar and MapView fields from its layout, failing if either
 * id is missing, and nulls both on unbind.
 */
package com.bm.tengen.view.location;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class SelectAddressOnMapActivity$$ViewBinder<T extends SelectAddressOnMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up in source, then cast to the field's type, with the field name
        // given as the error text.
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    }

    @Override
    public void unbind(T target) {
        target.nav = null;
        target.mapView = null;
    }
}
