/*
 * Connects the issue popup's five entry buttons and its two close targets to the ViewHolder's
 * handler methods. Each view is looked up with findRequiredView, which throws if the layout lacks
 * it, and each click passes through DebouncingOnClickListener. No view is stored in a field, so
 * unbind has nothing to clear.
 */
package com.bm.tengen.view.issue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IssuePopupWindow$ViewHolder$$ViewBinder<T extends IssuePopupWindow.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each entry button below calls a ViewHolder method that opens a publishing screen and then
    // dismisses the popup.
    view = finder.findRequiredView(source, R.id.tv_add_picture, "method 'addPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPicture();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fishing_store, "method 'fishingStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fishingStore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fishing_together, "method 'fishingTogether'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fishingTogether();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video, "method 'addVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fishing_field, "method 'fishingField'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fishingField();
      }
    });
    // The close icon and the R.id.view backdrop both call onClickFinish, matching the two ids
    // listed on that method's annotation.
    view = finder.findRequiredView(source, R.id.iv_finisih, "method 'onClickFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.view, "method 'onClickFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  /**
   * Left empty because bind set only listeners and no fields.
   */
  @Override public void unbind(T target) {
  }
}
