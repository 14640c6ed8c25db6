/*
 * Binds the post header's views, held by the activity's inner ViewHolder, to that holder's fields
 * and routes header clicks to it. The follow label, avatar and address are both stored and
 * clickable, the award icon is click-only, and the rest are plain fields. Each click goes through
 * a debouncing listener, which ignores taps that follow too closely after the last one.
 */
package com.bm.tengen.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class PostDetailsActivity$ViewHolder$$ViewBinder<T extends com.bm.tengen.view.home.PostDetailsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated header view, so lookups search only the header layout and not the
   * activity's content. A missing view makes ButterKnife raise an error that quotes the
   * description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClickFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    // The follow click calls onClickFollow with no argument, so the handler relies on the
    // activity's isFollow flag and not on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClickAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
    target.tvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The address label becomes clickable only after binding; the holder's handler then decides
    // whether anything happens.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClickAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    // The award icon has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_award, "method 'onClickAward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAward();
      }
    });
  }

  /**
   * Every stored field is nulled, but the click listeners added in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.tvFollow = null;
    target.tvUserName = null;
    target.ivAvatar = null;
    target.webView = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.tvCollectNum = null;
    target.tvTitle = null;
    target.tvAddress = null;
  }
}
