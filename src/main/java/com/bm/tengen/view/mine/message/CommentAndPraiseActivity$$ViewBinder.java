/*
 * Binds CommentAndPraiseActivity's pull-to-refresh container and navigation bar from its layout; a
 * missing id throws an exception at bind time. unbind clears both fields so the activity no longer
 * references the views.
 */
package com.bm.tengen.view.mine.message;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

public class CommentAndPraiseActivity$$ViewBinder<T extends CommentAndPraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.<PtrAutoLoadMoreLayout>castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.<NavBar>castView(view, R.id.nvb, "field 'nvb'");
  }

  @Override public void unbind(T target) {
    target.ptrLayout = null;
    target.nvb = null;
  }
}
