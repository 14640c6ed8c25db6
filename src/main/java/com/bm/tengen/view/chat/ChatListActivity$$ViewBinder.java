/*
 * Wires ChatListActivity's nav field to the view with id nav in the given source, failing if that
 * view is absent, and clears the field again on unbind.
 */
package com.bm.tengen.view.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class ChatListActivity$$ViewBinder<T extends com.bm.tengen.view.chat.ChatListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
  }
}
