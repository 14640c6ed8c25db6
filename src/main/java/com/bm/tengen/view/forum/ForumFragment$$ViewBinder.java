/*
 * Binds ForumFragment's nav bar and pull-to-refresh list to R.id.nav and R.id.ptr_home, in that
 * order, and nulls both fields on unbind. Each lookup is required, so a layout without either view
 * fails at bind and names the field.
 */
package com.bm.tengen.view.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

public class ForumFragment$$ViewBinder<T extends ForumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.ptrHome = null;
  }
}
