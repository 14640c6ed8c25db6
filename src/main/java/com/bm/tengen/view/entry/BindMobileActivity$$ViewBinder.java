/*
 * Binds BindMobileActivity's navigation bar, next button, phone and code fields and get-code
 * button to their views, failing on any that is missing. Clicks on the two buttons go through
 * debounced listeners to next() and getCode(). unbind nulls every bound field so the activity
 * stops referring to its views.
 */
package com.bm.tengen.view.entry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class BindMobileActivity$$ViewBinder<T extends com.bm.tengen.view.entry.BindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    // One lookup serves both the field and the click listener, so the description names both for
    // the error message.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'getCode'");
    // castView reports a view of the wrong type using this same description.
    target.btGetCode = finder.castView(view, R.id.bt_get_code, "field 'btGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nvb = null;
    target.btn_next = null;
    target.etPhone = null;
    target.etCode = null;
    target.btGetCode = null;
  }
}
