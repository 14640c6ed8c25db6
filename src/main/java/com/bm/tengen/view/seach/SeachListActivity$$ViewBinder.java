/*
 * Connects the search results screen's views to its activity: bind finds each required view by id
 * in the source through the Finder, casts it to the field's type where needed and stores it on the
 * target, and routes clicks on the cancel text to the target's OnClick. unbind sets the same five
 * fields back to null so the activity stops holding the views.
 */
package com.bm.tengen.view.seach;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class SeachListActivity$$ViewBinder<T extends SeachListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'OnClick'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    // The debouncing listener filters out rapid repeat clicks before calling OnClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.et_seach, "field 'etSeach'");
    target.etSeach = finder.castView(view, R.id.et_seach, "field 'etSeach'");
  }

  @Override public void unbind(T target) {
    target.view = null;
    target.tv_cancle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.etSeach = null;
  }
}
