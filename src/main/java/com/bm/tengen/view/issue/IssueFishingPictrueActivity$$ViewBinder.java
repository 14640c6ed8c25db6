/*
 * Connects the publishing activity to its layout. bind looks up the nav bar, the list and the root
 * layout by id, casts each view and stores it in the activity's fields. It also attaches click
 * listeners that call saveDrafts and release. unbind then drops the three view references.
 */
package com.bm.tengen.view.issue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class IssueFishingPictrueActivity$$ViewBinder<T extends IssueFishingPictrueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    // This button gets a listener but no field. The debouncing listener ignores repeat taps that
    // arrive before it re-enables itself.
    view = finder.findRequiredView(source, R.id.tv_save_drafts, "method 'saveDrafts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDrafts();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release, "method 'release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.release();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the listeners set in bind stay on their views.
    target.nvb = null;
    target.recyclerView = null;
    target.rootView = null;
  }
}
