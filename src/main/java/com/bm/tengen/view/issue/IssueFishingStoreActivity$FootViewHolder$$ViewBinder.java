/*
 * Fills the footer holder's fields from its inflated view and routes its clicks. bind finds each
 * view by id, fails if one is missing, and casts it to the field's type. Five of the views also
 * get a debounced listener that passes the clicked view to target.onClick, which tells them apart
 * by id. unbind sets all seven fields back to null.
 */
package com.bm.tengen.view.issue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IssueFishingStoreActivity$FootViewHolder$$ViewBinder<T extends com.bm.tengen.view.issue.IssueFishingStoreActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so an error for a missing ll_expand
    // view mentions both.
    view = finder.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onClick'");
    target.llExpand = finder.<ImageView>castView(view, R.id.ll_expand, "field 'llExpand'");
    // The debouncing listener drops a second click that comes right after the first, so one quick
    // double tap leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_words, "field 'llWords' and method 'onClick'");
    target.llWords = finder.<LinearLayout>castView(view, R.id.ll_words, "field 'llWords'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = finder.<LinearLayout>castView(view, R.id.ll_photo, "field 'llPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
    target.llVideo = finder.<LinearLayout>castView(view, R.id.ll_video, "field 'llVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_indent, "field 'ivIndent' and method 'onClick'");
    target.ivIndent = finder.<ImageView>castView(view, R.id.iv_indent, "field 'ivIndent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu row and the address text are only bound and get no click handler; the holder
    // animates llMenu and hides tvShowAddress itself.
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = finder.<LinearLayout>castView(view, R.id.ll_menu, "field 'llMenu'");
    view = finder.findRequiredView(source, R.id.tv_show_address, "field 'tvShowAddress'");
    target.tvShowAddress = finder.<TextView>castView(view, R.id.tv_show_address, "field 'tvShowAddress'");
  }

  @Override
  public void unbind(T target) {
    target.llExpand = null;
    target.llWords = null;
    target.llPhoto = null;
    target.llVideo = null;
    target.ivIndent = null;
    target.llMenu = null;
    target.tvShowAddress = null;
  }
}
