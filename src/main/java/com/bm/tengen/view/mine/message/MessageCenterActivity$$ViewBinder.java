/*
 * Wires the message center's views onto the activity and routes taps on the comment, letter and
 * notify rows to its OnClick method. Each view is required, so a missing id fails binding. The
 * listeners are debounced, so a quick second tap, on the same row or another of these rows, is
 * dropped rather than opening two screens.
 */
package com.bm.tengen.view.mine.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'OnClick'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    // target is final so the listener can call back into the activity; v is the tapped row, whose
    // id OnClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_letter, "field 'll_letter' and method 'OnClick'");
    target.ll_letter = finder.castView(view, R.id.ll_letter, "field 'll_letter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_notify, "field 'll_notify' and method 'OnClick'");
    target.ll_notify = finder.castView(view, R.id.ll_notify, "field 'll_notify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The two count labels are bound without listeners, since they only display numbers.
    view = finder.findRequiredView(source, R.id.tv_unread_num, "field 'tvUnreadNum'");
    target.tvUnreadNum = finder.castView(view, R.id.tv_unread_num, "field 'tvUnreadNum'");
    view = finder.findRequiredView(source, R.id.tv_chat_count, "field 'tvChatCount'");
    target.tvChatCount = finder.castView(view, R.id.tv_chat_count, "field 'tvChatCount'");
  }

  @Override
  public void unbind(T target) {
    target.nvb = null;
    target.ll_comment = null;
    target.ll_letter = null;
    target.ll_notify = null;
    target.tvUnreadNum = null;
    target.tvChatCount = null;
  }
}
