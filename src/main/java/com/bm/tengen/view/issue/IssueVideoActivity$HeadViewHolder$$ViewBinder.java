/*
 * Connects the header holder's six fields to their views by id and attaches debounced click
 * listeners. The thumbnail calls onClickPlayVideo, the take-photo area calls recordVideo, the
 * change label calls rechangeRecord, and the issue-area row calls onClickIsseArea. The issue-area
 * row is found only for its listener and gets no field. Any missing id makes findRequiredView fail
 * at bind time. unbind nulls the six fields but leaves the listeners in place.
 */
package com.bm.tengen.view.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IssueVideoActivity$HeadViewHolder$$ViewBinder<T extends IssueVideoActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id et_title is bound to the field named edTitle; the description string is what
    // appears in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.et_title, "field 'edTitle'");
    target.edTitle = finder.castView(view, R.id.et_title, "field 'edTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClickPlayVideo'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'recordVideo'");
    target.rlTakePhoto = finder.castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'rechangeRecord'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechangeRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue_area, "field 'tvIssueArea'");
    target.tvIssueArea = finder.castView(view, R.id.tv_issue_area, "field 'tvIssueArea'");
    view = finder.findRequiredView(source, R.id.tv_up_image, "field 'tvUpImage'");
    target.tvUpImage = finder.castView(view, R.id.tv_up_image, "field 'tvUpImage'");
    // ll_issue_area has a handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_issue_area, "method 'onClickIsseArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsseArea();
      }
    });
  }

  /**
   * The clears here cover only fields; the four click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.edTitle = null;
    target.ivImage = null;
    target.rlTakePhoto = null;
    target.tvChange = null;
    target.tvIssueArea = null;
    target.tvUpImage = null;
  }
}
