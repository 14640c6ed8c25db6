/*
 * Connects FreeBackActivity to its layout. bind finds the nav bar and the text field by id and
 * stores them in the target's fields, then puts a click listener on the submit button that calls
 * submit. unbind clears the two field references.
 */
package com.bm.tengen.view.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class FreeBackActivity$$ViewBinder<T extends FreeBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups fail at bind time if the layout lacks the id, so the fields are set once
    // bind returns.
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    // A debouncing listener drops taps that come in quick succession, which limits duplicate
    // submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nvb = null;
    target.etContent = null;
  }
}
