/*
 * Connects the footer holder to the views of the footer layout. bind finds each view by id, casts
 * it into the matching holder field and, for most of them, attaches a debouncing click listener.
 * Five of the listeners all forward to the holder's single onClick, which tells them apart by view
 * id; the address row calls onClickAddress instead. unbind clears all seven fields but leaves the
 * listeners in place.
 */
package com.bm.tengen.view.issue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IssueFishingPictrueActivity$FootViewHolder$$ViewBinder<T extends IssueFishingPictrueActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the footer view. The description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onClick'");
    target.llExpand = finder.castView(view, R.id.ll_expand, "field 'llExpand'");
    // The clicked view is passed through, so onClick can branch on its id. This view is the expand
    // image, not a layout, despite its name.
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
    // The indent image shares the same onClick as the three menu rows and the expand image.
    view = finder.findRequiredView(source, R.id.iv_indent, "field 'ivIndent' and method 'onClick'");
    target.ivIndent = finder.castView(view, R.id.iv_indent, "field 'ivIndent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu row gets no listener. It is only the target of the fold and unfold scale animations
    // started from onClick.
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
    // The address row opens the location picker with request code Constant.SELECT_ADDRESS.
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
    // After this, the holder's onClick and onClickAddress would fail on these null fields, so the
    // holder must not be used after unbinding.
    target.llExpand = null;
    target.llWords = null;
    target.llPhoto = null;
    target.llVideo = null;
    target.ivIndent = null;
    target.llMenu = null;
    target.tvShowAddress = null;
  }
}
