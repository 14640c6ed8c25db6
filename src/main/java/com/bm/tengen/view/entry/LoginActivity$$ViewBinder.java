/*
 * Binds LoginActivity's header view, back, register, forgot-password, QQ and WeChat controls,
 * account and password fields, password-visibility icon, scroll view and logo image, failing if
 * any is missing. Each clickable control gets a debounced listener that forwards to its handler.
 * The login button gets only a listener and no field. unbind nulls every field it set.
 */
package com.bm.tengen.view.entry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class LoginActivity$$ViewBinder<T extends com.bm.tengen.view.entry.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is declared as a plain View, so no cast is needed.
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // Debounced, so a quick second tap on back is dropped instead of calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist' and method 'regist'");
    target.tv_regist = finder.castView(view, R.id.tv_regist, "field 'tv_regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'forgetPassword'");
    target.tv_forgot_password = finder.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    // QQ and WeChat share OnClick, which receives the clicked view so it can branch on its id.
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'OnClick'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tv_wechat' and method 'OnClick'");
    target.tv_wechat = finder.castView(view, R.id.tv_wechat, "field 'tv_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_see_password, "field 'ivSeePassword' and method 'seePassword'");
    target.ivSeePassword = finder.castView(view, R.id.iv_see_password, "field 'ivSeePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePassword();
      }
    });
    // The view is cast to the activity's ObservableScrollView field type, and castView reports a
    // different view type with this description.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.imgv_login, "field 'imgvLogin'");
    target.imgvLogin = finder.castView(view, R.id.imgv_login, "field 'imgvLogin'");
    // Only a listener is attached here. The login button has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.bt_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The debounced listeners stay attached to the views.
    target.view = null;
    target.iv_back = null;
    target.tv_regist = null;
    target.tv_forgot_password = null;
    target.tv_qq = null;
    target.tv_wechat = null;
    target.etAccount = null;
    target.etPassword = null;
    target.ivSeePassword = null;
    target.scrollView = null;
    target.imgvLogin = null;
  }
}
