/*
 * Finds the navigation bar and web view by id in the source and casts each into the rule
 * activity's fields, and unbind sets both back to null. If either id is missing from the layout,
 * findRequiredView fails.
 */
package com.bm.tengen.view.mine.integral;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class IndicatorRuleActivity$$ViewBinder<T extends com.bm.tengen.view.mine.integral.IndicatorRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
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
