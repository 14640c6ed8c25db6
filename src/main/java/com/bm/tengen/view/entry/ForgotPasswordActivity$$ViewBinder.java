/*
 * Binds ForgotPasswordActivity's navigation bar, next button, mobile and code fields and get-code
 * label to their views, failing if any is missing. The button and the label get debounced
 * listeners that call next() and getVerityCode(). unbind nulls all five fields.
 */
package com.bm.tengen.view.entry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class ForgotPasswordActivity$$ViewBinder<T extends com.bm.tengen.view.entry.ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    // Debounced, so a rapid second tap on next is dropped instead of opening the password screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getVerityCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerityCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Cleared so the activity drops its references to the bound views.
    target.nvb = null;
    target.btn_next = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
  }
}
