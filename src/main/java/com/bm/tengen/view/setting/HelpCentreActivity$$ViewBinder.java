/*
 * On bind, looks up HelpCentreActivity's nav bar and WebView by id and stores them in its fields;
 * on unbind, nulls both. No click handlers are attached.
 */
package com.bm.tengen.view.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class HelpCentreActivity$$ViewBinder<T extends HelpCentreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.nvb = null;
    target.webView = null;
  }
}
