/*
 * Wires the activity's layout to its fields and clicks. bind finds the nvb, ptr_home and
 * iv_collect views in source and casts each onto the matching target field. It also gives
 * iv_collect and tv_comments debounced listeners that both pass the clicked view to
 * target.onClick. unbind nulls the three fields, so the activity must not touch them after that.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class FishingShopIntroducedActivity$$ViewBinder<T extends com.bm.tengen.view.nearby.FishingShopIntroducedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // tv_comments gets a listener but no field, so onClick can only tell it apart from iv_collect
    // by the view's id.
    view = finder.findRequiredView(source, R.id.tv_comments, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.nvb = null;
    target.ptrHome = null;
    target.ivCollect = null;
  }
}
