/*
 * Connects a NearbyFragment's views to its fields. bind looks up four required views in the given
 * source and casts three of them to their field types. It also sends debounced taps on
 * iv_change_tab to target.onClick. unbind nulls the same four fields so the fragment no longer
 * holds its views.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class NearbyFragment$$ViewBinder<T extends NearbyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The description names both the field and the method, so a lookup failure for this id reports
    // both uses.
    view = finder.findRequiredView(source, R.id.iv_change_tab, "field 'iv_change_tab' and method 'onClick'");
    target.iv_change_tab = finder.castView(view, R.id.iv_change_tab, "field 'iv_change_tab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.view = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.iv_change_tab = null;
  }
}
