/*
 * Connects IssueFishingStoreActivity to its layout through ButterKnife. bind looks up the
 * navigation bar and the list by id and casts them into the activity's fields, and it makes the
 * tv_release view call target.release(). unbind clears those two fields.
 */
package com.bm.tengen.view.issue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class IssueFishingStoreActivity$$ViewBinder<T extends com.bm.tengen.view.issue.IssueFishingStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.<NavBar>castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
    // Only a click handler is attached to this view and no field keeps it, so unbind has nothing
    // to clear for it.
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
