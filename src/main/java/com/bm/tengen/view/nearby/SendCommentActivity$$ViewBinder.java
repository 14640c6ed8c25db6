/*
 * Connects a SendCommentActivity's views. bind looks up and casts the nav bar, comment box, rating
 * view and image grid into their fields, and it sends debounced taps on bt_submit to
 * onClickSubmit. The submit button is not stored in a field, so unbind nulls only those four
 * fields.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class SendCommentActivity$$ViewBinder<T extends SendCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
    target.gvImage = finder.castView(view, R.id.gv_image, "field 'gvImage'");
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nvb = null;
    target.etContent = null;
    target.ratingBar = null;
    target.gvImage = null;
  }
}
