/*
 * Connects the search entry screen's views to its activity: bind finds each required view by id
 * through the Finder, casts and stores it on the matching field, and routes clicks on both the
 * cancel text and the delete icon to the target's single OnClick, which tells them apart by view
 * id.
 */
package com.bm.tengen.view.seach;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class SearchKeyActivity$$ViewBinder<T extends SearchKeyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tl_history_search, "field 'tlHistorySearch'");
    target.tlHistorySearch = finder.castView(view, R.id.tl_history_search, "field 'tlHistorySearch'");
    view = finder.findRequiredView(source, R.id.tl_hot_search, "field 'tlHotSearch'");
    target.tlHotSearch = finder.castView(view, R.id.tl_hot_search, "field 'tlHotSearch'");
    view = finder.findRequiredView(source, R.id.et_seach, "field 'et_seach'");
    target.et_seach = finder.castView(view, R.id.et_seach, "field 'et_seach'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'OnClick'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    // Debounced so rapid repeat taps on cancel do not each call OnClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_history_search, "field 'llHistorySeach'");
    target.llHistorySeach = finder.castView(view, R.id.ll_history_search, "field 'llHistorySeach'");
    view = finder.findRequiredView(source, R.id.tv_hot_search, "field 'tvHotSearch'");
    target.tvHotSearch = finder.castView(view, R.id.tv_hot_search, "field 'tvHotSearch'");
    // The delete icon is looked up only to receive a debounced click listener; it has no field, so
    // unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears the seven view fields; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.view = null;
    target.tlHistorySearch = null;
    target.tlHotSearch = null;
    target.et_seach = null;
    target.tv_cancle = null;
    target.llHistorySeach = null;
    target.tvHotSearch = null;
  }
}
