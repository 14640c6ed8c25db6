/*
 * Binds SetPasswordActivity's navigation bar, confirm button, password-visibility icon and
 * password field to views in source. It wires the button to affirm and the icon to seePassword.
 * unbind nulls those four fields and leaves the click listeners in place.
 */
package com.bm.tengen.view.entry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind throw,
    // naming the field from its description string.
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.btn_affirm, "field 'btn_affirm' and method 'affirm'");
    target.btn_affirm = finder.castView(view, R.id.btn_affirm, "field 'btn_affirm'");
    // Each listener is debounced, so a fast double tap on confirm calls affirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.affirm();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_see_password, "field 'ivSeePassword' and method 'seePassword'");
    target.ivSeePassword = finder.castView(view, R.id.iv_see_password, "field 'ivSeePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
  }

  @Override public void unbind(T target) {
    target.nvb = null;
    target.btn_affirm = null;
    target.ivSeePassword = null;
    target.etPassword = null;
  }
}
