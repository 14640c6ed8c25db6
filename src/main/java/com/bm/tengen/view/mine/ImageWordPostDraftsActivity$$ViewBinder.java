/*
 * Binds nvb and recyclerView from the activity's layout when bind runs; findRequiredView fails if
 * either id is missing.
 */
package com.bm.tengen.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class ImageWordPostDraftsActivity$$ViewBinder<T extends ImageWordPostDraftsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * unbind clears both fields so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.nvb = null;
    target.recyclerView = null;
  }
}
