/*
 * Fills the drafts screen's navigation bar and pull-to-refresh list container from the layout by
 * resource id. It fails with the field's name if either view is missing or mistyped, and clears
 * both references on unbind.
 */
package com.bm.tengen.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

public class DraftsActivity$$ViewBinder<T extends DraftsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
  }

  @Override public void unbind(T target) {
    target.nvb = null;
    target.ptrHome = null;
  }
}
