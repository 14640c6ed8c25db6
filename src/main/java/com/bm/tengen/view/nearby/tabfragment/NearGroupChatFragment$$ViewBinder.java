/*
 * Binds NearGroupChatFragment's pull-to-refresh layout and create-chat text view from the inflated
 * layout. Debounced taps on that text view are routed to creatGroupChat, and unbind clears both
 * fields.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class NearGroupChatFragment$$ViewBinder<T extends NearGroupChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.tv_creat_chat, "field 'tv_creat_chat' and method 'creatGroupChat'");
    target.tv_creat_chat = finder.castView(view, R.id.tv_creat_chat, "field 'tv_creat_chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.creatGroupChat();
      }
    });
  }

  /**
   * Only the field references are dropped; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.ptrLayout = null;
    target.tv_creat_chat = null;
  }
}
