/*
 * Binds MainActivity.tabHost to the view with id android.R.id.tabhost in the given source, and
 * clears the field on unbind.
 */
package com.bm.tengen.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calmeto.views.tab.InterceptedFragmentTabHost;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the view is absent, using the field description in the error message.
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabHost'");
    target.tabHost = finder.castView(view, android.R.id.tabhost, "field 'tabHost'");
  }

  @Override public void unbind(T target) {
    target.tabHost = null;
  }
}
