/*
 * Ties the fragment's ptrLayout field to the view with that id in the source on bind, and sets it
 * to null on unbind, so the field is usable only between the two calls.
 */
package com.bm.tengen.view.mine.fishingstore;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

public class CollectedFishingStoreFragment$$ViewBinder<T extends CollectedFishingStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, and the string names the field in the error raised when it is absent.
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ptrLayout = null;
  }
}
