/*
 * Wires ChangePhoneActivity to its layout. Five view fields are looked up by id and cast to their
 * field types, and two views get click listeners that call getVerifyCode and submit. Each lookup
 * fails at bind time if the id is missing.
 */
package com.bm.tengen.view.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    // One lookup serves both the tvGetVerifyCode field and its click handler.
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
    // DebouncingOnClickListener drops repeat taps posted in the same frame, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // bt_submit has no field; it is looked up only to attach the submit handler.
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views.
    target.nvb = null;
    target.tvPhone = null;
    target.etMobile = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
  }
}
