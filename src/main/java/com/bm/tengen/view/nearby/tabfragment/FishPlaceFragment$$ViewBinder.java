/*
 * Puts the fragment's pull-to-refresh layout into ptrLayout on bind, throwing if the inflated
 * layout lacks that id. It nulls the field on unbind so no view outlives the fragment's view.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class FishPlaceFragment$$ViewBinder<T extends FishPlaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ptrLayout = null;
  }
}
