/*
 * Connects the activity's nvb and recyclerView fields to the views with those ids and makes the
 * save-drafts and release views call saveDrafts and release. findRequiredView fails at bind time
 * if a view is missing. The click listeners are debounced, so quick repeated taps are dropped.
 * unbind only nulls the two fields; the listeners stay on the views.
 */
package com.bm.tengen.view.issue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class IssueVideoActivity$$ViewBinder<T extends IssueVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The save-drafts view is found only to attach a listener, so the activity keeps no field for
    // it.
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
    target.nvb = null;
    target.recyclerView = null;
  }
}
