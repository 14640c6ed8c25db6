/*
 * Binds the three filter tabs and the forum grid in the ForumFragment list header. Clicks on every
 * tab go to the holder's single onClick, which tells them apart by view id. Each tab gets a
 * DebouncingOnClickListener, ButterKnife's guard against a second click handled right after the
 * first. Unbind nulls the four fields but leaves the click listeners on the views.
 */
package com.bm.tengen.view.forum;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class ForumFragment$ViewHolder$$ViewBinder<T extends ForumFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view's error says
    // that a click handler depended on it.
    view = finder.findRequiredView(source, R.id.rl_hot, "field 'rlHot' and method 'onClick'");
    target.rlHot = finder.castView(view, R.id.rl_hot, "field 'rlHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_new, "field 'rlNew' and method 'onClick'");
    target.rlNew = finder.castView(view, R.id.rl_new, "field 'rlNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onClick'");
    target.rlFollow = finder.castView(view, R.id.rl_follow, "field 'rlFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.rlHot = null;
    target.rlNew = null;
    target.rlFollow = null;
    target.gridView = null;
  }
}
