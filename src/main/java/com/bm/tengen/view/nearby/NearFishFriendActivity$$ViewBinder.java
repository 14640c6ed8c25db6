/*
 * Assigns the activity's navBar, ptrLayout and gv_friend fields from the views with matching ids
 * in source, and sets them back to null on unbind.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class NearFishFriendActivity$$ViewBinder<T extends NearFishFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here, with the quoted description naming the
    // field.
    view = finder.findRequiredView(source, R.id.nav, "field 'navBar'");
    target.navBar = finder.castView(view, R.id.nav, "field 'navBar'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.gv_friend, "field 'gv_friend'");
    target.gv_friend = finder.castView(view, R.id.gv_friend, "field 'gv_friend'");
  }

  @Override
  public void unbind(T target) {
    target.navBar = null;
    target.ptrLayout = null;
    target.gv_friend = null;
  }
}
