/*
 * Binds the shop list header's map button into the holder's rlMap field and sends its taps to
 * onClickMap, through a debouncing listener that ignores rapid repeat taps. unbind nulls rlMap but
 * leaves the click listener on the view, and that listener still references the holder.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class FishStoreFragment$ViewHolder$$ViewBinder<T extends FishStoreFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_map, "field 'rlMap' and method 'onClickMap'");
    target.rlMap = finder.castView(view, R.id.rl_map, "field 'rlMap'");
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
    target.rlMap = null;
  }
}
