/*
 * Binds the fishing-together form's views to the activity's fields and connects four click
 * handlers, then clears those fields on unbind. For each id, bind calls findRequiredView, which
 * throws when the layout lacks that view, and then casts the view to the field's type. Clicks pass
 * through DebouncingOnClickListener before they reach the activity's handler methods. The activity
 * declares the matching @Bind and @OnClick annotations, so any id or name changed there must also
 * change here.
 */
package com.bm.tengen.view.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class IssueFishingTogetherActivity$$ViewBinder<T extends IssueFishingTogetherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.<NavBar>castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.<EditText>castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_cost_unit, "field 'etCostUnit'");
    target.etCostUnit = finder.<EditText>castView(view, R.id.et_cost_unit, "field 'etCostUnit'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
    target.etRemarks = finder.<EditText>castView(view, R.id.et_remarks, "field 'etRemarks'");
    // tv_save_drafts is kept in a field and also gets a click listener; the listener is set on the
    // same view object after the cast.
    view = finder.findRequiredView(source, R.id.tv_save_drafts, "field 'tvSaveDrafts' and method 'saveDrafts'");
    target.tvSaveDrafts = finder.<TextView>castView(view, R.id.tv_save_drafts, "field 'tvSaveDrafts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDrafts();
      }
    });
    // The description string names 'selecTime' exactly as the activity spells it; the call below
    // must keep that spelling.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'selecTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.<TextView>castView(view, R.id.tv_address, "field 'tvAddress'");
    // ll_select_address and tv_release are looked up only to attach click handlers; no field keeps
    // them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_select_address, "method 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release, "method 'release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.release();
      }
    });
  }

  /**
   * Only the seven bound fields are set to null; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.nvb = null;
    target.etTitle = null;
    target.etCostUnit = null;
    target.etRemarks = null;
    target.tvSaveDrafts = null;
    target.tvTime = null;
    target.tvAddress = null;
  }
}
