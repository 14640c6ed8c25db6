/*
 * Connects the footer holder's seven fields to their views and attaches debounced click listeners.
 * Five views (expand, words, photo, video, indent) all call the same onClick(View), passing the
 * tapped view so the holder can branch on its id. The address label calls onClickAddress instead.
 * llMenu gets a field but no listener, because it is only the target of the expand and collapse
 * animations. Every lookup uses findRequiredView, so a layout without one of these ids fails at
 * bind time rather than on a later click. unbind nulls all seven fields but leaves the listeners
 * on the views.
 */
package com.bm.tengen.view.issue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IssueVideoActivity$FootViewHolder$$ViewBinder<T extends IssueVideoActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onClick'");
    target.llExpand = finder.castView(view, R.id.ll_expand, "field 'llExpand'");
    // The listener passes the clicked view itself (p0), which onClick needs to tell the five
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_words, "field 'llWords' and method 'onClick'");
    target.llWords = finder.castView(view, R.id.ll_words, "field 'llWords'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
    target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_indent, "field 'ivIndent' and method 'onClick'");
    target.ivIndent = finder.castView(view, R.id.iv_indent, "field 'ivIndent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llMenu is bound as a field only; no click handler is attached here.
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
    // The address label has its own no-argument handler, separate from the shared onClick.
    view = finder.findRequiredView(source, R.id.tv_show_address, "field 'tvShowAddress' and method 'onClickAddress'");
    target.tvShowAddress = finder.castView(view, R.id.tv_show_address, "field 'tvShowAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the anonymous listeners keep a reference to target
    // while the views live.
    target.llExpand = null;
    target.llWords = null;
    target.llPhoto = null;
    target.llVideo = null;
    target.ivIndent = null;
    target.llMenu = null;
    target.tvShowAddress = null;
  }
}
