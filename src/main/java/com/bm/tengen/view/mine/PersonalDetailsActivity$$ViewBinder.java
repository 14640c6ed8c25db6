/*
 * Binds the activity's pull-to-refresh list and title background to their layout views, and sends
 * taps on the back and see-location views to back() and onClickSeeLocation() through debouncing
 * click listeners. unbind clears only the two view fields. The listeners stay on their views.
 */
package com.bm.tengen.view.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class PersonalDetailsActivity$$ViewBinder<T extends com.bm.tengen.view.mine.PersonalDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
    view = finder.findRequiredView(source, R.id.title_background, "field 'titleBackground'");
    target.titleBackground = view;
    // The back view is looked up only to attach its listener. No field keeps it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_see_location, "method 'onClickSeeLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSeeLocation();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ptrHome = null;
    target.titleBackground = null;
  }
}
