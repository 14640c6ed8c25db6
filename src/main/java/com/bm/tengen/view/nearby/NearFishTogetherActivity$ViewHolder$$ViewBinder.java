/*
 * Binds the list header's holder: bind finds the map area by id, stores it in rlMap and attaches a
 * debounced click listener that calls onClickMap on the holder, while unbind clears only the field
 * and leaves the listener on the view.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class NearFishTogetherActivity$ViewHolder$$ViewBinder<T extends NearFishTogetherActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_map, "field 'rlMap' and method 'onClickMap'");
    target.rlMap = finder.castView(view, R.id.rl_map, "field 'rlMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMap();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rlMap = null;
  }
}
