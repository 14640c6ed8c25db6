/*
 * Connects a MineFragment's layout to its view fields and click methods, and clears those fields
 * again when the fragment lets go of its views. bind looks up each view by id, casts it to the
 * field's type and stores it on the target. It attaches debounced listeners for the avatar, the
 * follow area and the fans area. unbind later nulls the same eight fields that bind filled.
 */
package com.bm.tengen.view.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted description when the id is absent, so
    // every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    // The avatar view is both stored in circleImageView and given the listener that calls
    // clickHead, which is why its description names a field and a method.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'circleImageView' and method 'clickHead'");
    target.circleImageView = finder.castView(view, R.id.iv_img, "field 'circleImageView'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap on the avatar
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHead();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tv_fanse, "field 'tvFanse'");
    target.tvFanse = finder.castView(view, R.id.tv_fanse, "field 'tvFanse'");
    // ll_follow and ll_fans have no field, only listeners, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.ll_follow, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "method 'toFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFans();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on views that are being discarded anyway.
    target.view = null;
    target.gv = null;
    target.circleImageView = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.tvIntegral = null;
    target.tvFollow = null;
    target.tvFanse = null;
  }
}
