/*
 * Binds AuditingActivity's navigation bar and pull-to-refresh container from the activity layout
 * and throws an exception if either id is missing. unbind clears both fields so the activity stops
 * holding the views.
 */
package com.bm.tengen.view.mine.message;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

public class AuditingActivity$$ViewBinder<T extends AuditingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.<NavBar>castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.<PtrAutoLoadMoreLayout>castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.ptrLayout = null;
  }
}
