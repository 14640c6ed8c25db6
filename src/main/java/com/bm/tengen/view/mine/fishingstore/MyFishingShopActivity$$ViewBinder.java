/*
 * Ties the activity's nvb and ptrLayout fields to the views with those ids on bind, and sets both
 * to null on unbind, so neither field is usable after unbind.
 */
package com.bm.tengen.view.mine.fishingstore;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

public class MyFishingShopActivity$$ViewBinder<T extends MyFishingShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires its view, and the string names the field in the error raised when the
    // view is absent.
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override
  public void unbind(T target) {
    target.nvb = null;
    target.ptrLayout = null;
  }
}
