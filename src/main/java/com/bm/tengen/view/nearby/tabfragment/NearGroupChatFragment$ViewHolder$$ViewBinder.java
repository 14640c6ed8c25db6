/*
 * Attaches a debounced click listener to the header's map view that calls onClickMap on the
 * holder. No field is bound, so unbind has nothing to clear.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class NearGroupChatFragment$ViewHolder$$ViewBinder<T extends NearGroupChatFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the header lacks this view.
    view = finder.findRequiredView(source, R.id.rl_map, "method 'onClickMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMap();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
