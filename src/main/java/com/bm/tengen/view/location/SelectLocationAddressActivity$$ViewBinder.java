/*
 * Fills the address screen's navigation bar and ListView from the layout by resource id. It fails
 * with the field's name if either view is missing or mistyped, and clears both references on
 * unbind.
 */
package com.bm.tengen.view.location;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class SelectLocationAddressActivity$$ViewBinder<T extends SelectLocationAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.lv = null;
  }
}
