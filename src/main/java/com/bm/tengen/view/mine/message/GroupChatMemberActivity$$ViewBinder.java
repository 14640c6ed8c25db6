/*
 * Binds the member screen's nav bar, search field and pull-to-refresh layout onto the activity,
 * and nulls them on unbind. Every id is required, so a layout lacking one fails at bind time
 * instead of leaving a field null.
 */
package com.bm.tengen.view.mine.message;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

public class GroupChatMemberActivity$$ViewBinder<T extends GroupChatMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.etSearch = null;
    target.ptrLayout = null;
  }
}
