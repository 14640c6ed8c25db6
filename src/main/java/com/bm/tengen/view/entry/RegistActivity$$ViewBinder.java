/*
 * Connects RegistActivity's annotated fields and click handlers to the views of its inflated
 * layout, and detaches them again. bind looks up each id in source, casts the view to the field's
 * type and stores it on target. Three of the views also get click listeners that call the
 * activity's regist, getVerityCode and seePassword methods. unbind clears the same eight fields,
 * so the activity can only use them after bind has run.
 */
package com.bm.tengen.view.entry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error; castView likewise fails if the view is not of the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btn_regist' and method 'regist'");
    target.btn_regist = finder.castView(view, R.id.btn_regist, "field 'btn_regist'");
    // DebouncingOnClickListener discards a repeat tap that lands before the previous click has
    // been processed, so a quick double tap calls regist once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist_protocol, "field 'tv_regist_protocol'");
    target.tv_regist_protocol = finder.castView(view, R.id.tv_regist_protocol, "field 'tv_regist_protocol'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'getVerityCode'");
    target.tvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerityCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.iv_see_password, "field 'ivSeePassword' and method 'seePassword'");
    target.ivSeePassword = finder.castView(view, R.id.iv_see_password, "field 'ivSeePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePassword();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.nvb = null;
    target.btn_regist = null;
    target.tv_regist_protocol = null;
    target.etMobile = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.etNewPassword = null;
    target.ivSeePassword = null;
  }
}
