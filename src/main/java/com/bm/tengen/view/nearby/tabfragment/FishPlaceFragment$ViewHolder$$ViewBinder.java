/*
 * Routes taps on the map button in the place list's header to the holder's onClickMap through a
 * debouncing listener that ignores rapid repeat taps. No field is bound, so unbind clears nothing.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class FishPlaceFragment$ViewHolder$$ViewBinder<T extends FishPlaceFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_map, "method 'onClickMap'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickMap();
        }
      });
  }

  @Override
  public void unbind(T target) {
  }
}
