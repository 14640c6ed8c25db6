/*
 * Binds the fragment's pull-to-refresh list layout from its view, and clears that field on unbind.
 * No click handlers are attached here.
 */
package com.bm.tengen.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class PostListFragment$$ViewBinder<T extends com.bm.tengen.view.mine.PostListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override public void unbind(T target) {
    target.ptrLayout = null;
  }
}
