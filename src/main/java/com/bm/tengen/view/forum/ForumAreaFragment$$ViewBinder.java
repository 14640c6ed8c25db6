/*
 * Wires ForumAreaFragment's ptrHome field to the R.id.ptr_home view on bind and drops the
 * reference on unbind. findRequiredView fails on a missing view and names the field in its
 * message.
 */
package com.bm.tengen.view.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

public class ForumAreaFragment$$ViewBinder<T extends ForumAreaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
  }

  @Override
  public void unbind(T target) {
    target.ptrHome = null;
  }
}
