/*
 * Routes clicks on rl_map in the place screen's header to ViewHolder.onClickMap, through a
 * debouncing listener that ignores rapid repeat clicks.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class NearFishPlaceActivity$ViewHolder$$ViewBinder<T extends NearFishPlaceActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_map, "method 'onClickMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap();
      }
    });
  }

  /**
   * No fields were assigned in bind, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
