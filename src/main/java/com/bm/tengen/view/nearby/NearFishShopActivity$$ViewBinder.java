/*
 * Assigns NearFishShopActivity's navBar and ptrLayout from the views with ids nav and ptrLayout,
 * and nulls both on unbind.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class NearFishShopActivity$$ViewBinder<T extends NearFishShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails here, naming the field, if the layout lacks the id or the view has another type.
    view = finder.findRequiredView(source, R.id.nav, "field 'navBar'");
    target.navBar = finder.castView(view, R.id.nav, "field 'navBar'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override
  public void unbind(T target) {
    target.navBar = null;
    target.ptrLayout = null;
  }
}
