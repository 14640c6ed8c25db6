/*
 * Binds AwardActivity's views by resource id. It casts nvb, gridView and tvIntegral into the
 * activity's fields and attaches a debounced click on bt_submit that calls submit().
 * findRequiredView fails when an id is absent from the layout, and the description string names
 * the field or method concerned. unbind clears only the three fields; the click listener stays on
 * the button.
 */
package com.bm.tengen.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

// Generated code from Butter Knife. Do not modify!
public class AwardActivity$$ViewBinder<T extends com.bm.tengen.view.home.AwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    // bt_submit is looked up only to attach its listener, so no field is set for it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.nvb = null;
    target.gridView = null;
    target.tvIntegral = null;
  }
}
