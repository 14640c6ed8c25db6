/*
 * Looks up the four header views (located city, chosen city, search box, hot-city grid) in the
 * inflated header layout and stores them on a HeaderHolder. The holder's constructor attaches
 * click listeners to tvLocationCity and tvSelectCity right after super(itemView), so these fields
 * have to be set by then. A missing or mistyped view makes binding fail, with the field named in
 * the message.
 */
package com.bm.tengen.view.location;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.calmeto.views.NoScrollingGridView;

public class SelectCityActivity$HeaderHolder$$ViewBinder<T extends SelectCityActivity.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity'");
    target.tvLocationCity = finder.castView(view, R.id.tv_location_city, "field 'tvLocationCity'");
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity'");
    target.tvSelectCity = finder.castView(view, R.id.tv_select_city, "field 'tvSelectCity'");
    view = finder.findRequiredView(source, R.id.et_search_city, "field 'etSearchCity'");
    target.etSearchCity = finder.castView(view, R.id.et_search_city, "field 'etSearchCity'");
    view = finder.findRequiredView(source, R.id.gv_hot_cities, "field 'gvHotCities'");
    target.gvHotCities = finder.castView(view, R.id.gv_hot_cities, "field 'gvHotCities'");
  }

  /**
   * Nulls every bound field so the holder no longer keeps the header views reachable.
   */
  @Override public void unbind(T target) {
    target.tvLocationCity = null;
    target.tvSelectCity = null;
    target.etSearchCity = null;
    target.gvHotCities = null;
  }
}
