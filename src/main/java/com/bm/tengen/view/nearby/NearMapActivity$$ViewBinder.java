/*
 * Binding for NearMapActivity: bind finds the nav bar and map view by id and casts them into the
 * activity's fields, failing if either is missing, and unbind sets both back to null.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class NearMapActivity$$ViewBinder<T extends NearMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.mapView = null;
  }
}
