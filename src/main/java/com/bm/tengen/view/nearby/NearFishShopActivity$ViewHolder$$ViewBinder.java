/*
 * Binds the shop screen's header ViewHolder: rl_map is stored in rlMap, and its clicks call
 * onClickMap through a debouncing listener that drops rapid repeat clicks.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class NearFishShopActivity$ViewHolder$$ViewBinder<T extends NearFishShopActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_map, "field 'rlMap' and method 'onClickMap'");
    target.rlMap = finder.castView(view, R.id.rl_map, "field 'rlMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only rlMap is cleared; the click listener stays on the view.
    target.rlMap = null;
  }
}
