/*
 * Fills the city screen's navigation bar and city-list view from the inflated layout by resource
 * id. It fails with a message naming the field if either view is missing or of the wrong type.
 */
package com.bm.tengen.view.location;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.cityselect.SelectCityView;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.scv_select, "field 'scvSelect'");
    target.scvSelect = finder.castView(view, R.id.scv_select, "field 'scvSelect'");
  }

  /**
   * Clearing both references stops the activity from holding detached views once it is torn down.
   */
  @Override public void unbind(T target) {
    target.nvb = null;
    target.scvSelect = null;
  }
}
