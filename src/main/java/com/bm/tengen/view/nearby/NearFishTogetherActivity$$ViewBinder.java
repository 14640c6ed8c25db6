/*
 * Binding for NearFishTogetherActivity: bind looks up the nav bar and the pull-to-refresh layout
 * by id and casts them into the activity's fields, failing if either view is missing, and unbind
 * sets both fields back to null.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class NearFishTogetherActivity$$ViewBinder<T extends NearFishTogetherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'navBar'");
    target.navBar = finder.castView(view, R.id.nav, "field 'navBar'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override public void unbind(T target) {
    target.navBar = null;
    target.ptrLayout = null;
  }
}
