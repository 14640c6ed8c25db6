/*
 * Fills the add-group-chat activity's view fields: bind finds each required view by ID in the
 * source and casts it into its field, and unbind nulls the same three fields.
 */
package com.bm.tengen.view.nearby;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class AddGroupChatActivity$$ViewBinder<T extends AddGroupChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail with an error naming the field given here.
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override public void unbind(T target) {
    // Cleared so the activity keeps no view references after unbinding.
    target.nvb = null;
    target.tvAddress = null;
    target.etContent = null;
  }
}
