/*
 * Binds IntegralShopActivity's list and title background views and routes taps on the back arrow
 * and the rule indicator to the activity's handlers. bind runs once against the inflated layout
 * before the fields are used. unbind clears only the two view fields and leaves the click
 * listeners on their views.
 */
package com.bm.tengen.view.mine.integral;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IntegralShopActivity$$ViewBinder<T extends IntegralShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception when the layout lacks this id, so every id bound here
    // must exist in the activity layout.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.title_background, "field 'titleBackGround'");
    target.titleBackGround = view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_indicator_rule, "method 'onClickIndicatorRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickIndicatorRule();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.titleBackGround = null;
  }
}
