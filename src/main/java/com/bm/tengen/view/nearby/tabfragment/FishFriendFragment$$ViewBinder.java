/*
 * Copies the fragment's pull-to-refresh layout and the grid inside it into the target's fields
 * when ButterKnife binds the fragment's view. On unbind it nulls both, so the fragment holds no
 * views after they are torn down.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class FishFriendFragment$$ViewBinder<T extends FishFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.gv_friend, "field 'gv_friend'");
    target.gv_friend = finder.castView(view, R.id.gv_friend, "field 'gv_friend'");
  }

  @Override public void unbind(T target) {
    target.ptrLayout = null;
    target.gv_friend = null;
  }
}
