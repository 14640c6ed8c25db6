/*
 * Fills the create-group-chat activity's NavBar, title and content fields by ID from the source
 * and attaches a click listener to the create button that calls creatChat; unbind clears the three
 * fields.
 */
package com.bm.tengen.view.nearby;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class CreatGroupChatActivity$$ViewBinder<T extends CreatGroupChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The button is looked up only to attach the listener, so it gets no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_creat_chat, "method 'creatChat'");
    // DebouncingOnClickListener drops clicks that follow right after another, so a quick double
    // tap triggers creatChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.creatChat();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nvb = null;
    target.etTitle = null;
    target.etContent = null;
  }
}
