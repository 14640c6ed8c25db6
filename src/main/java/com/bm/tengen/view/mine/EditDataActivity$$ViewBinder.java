/*
 * Attaches EditDataActivity's views and click handlers to the activity's layout. bind looks up
 * each view by id, casts it into the matching field, and sets click listeners that call the
 * activity's selectAvatar, editNickName, selectSex, selectAddress and selectAge. unbind later
 * clears the stored fields.
 */
package com.bm.tengen.view.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class EditDataActivity$$ViewBinder<T extends EditDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method the view serves. findRequiredView puts it
    // in the error it throws when the id is missing from the layout, so a bad id fails at bind
    // time rather than on first use.
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    // iv_img is both stored as ivAvatar and used as a click target, so the same view reference is
    // reused for the listener below.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivAvatar' and method 'selectAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_img, "field 'ivAvatar'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the avatar picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    // The four row containers are looked up only to attach click listeners and are not stored on
    // the activity.
    view = finder.findRequiredView(source, R.id.ll_nickName, "method 'editNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editNickName();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'selectSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectSex();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_age, "method 'selectAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAge();
      }
    });
  }

  /**
   * Only the six stored fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.nvb = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.tvAddress = null;
    target.tvSex = null;
  }
}
