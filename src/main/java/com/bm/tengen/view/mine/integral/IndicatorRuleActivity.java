/*
 * Shows the points-earning rules in a web view under a titled navigation bar. init sets up the bar
 * and the web view, and reload renders the HTML it receives. Nothing here requests the rule data;
 * reload is the view-interface callback that delivers it.
 */
package com.bm.tengen.view.mine.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.presenter.IndicatorRulePresenter;
import com.bm.tengen.util.HtmlFormat;
import com.bm.tengen.view.interfaces.IndicatorRuleView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

import java.util.List;

/**
 * description:赚取积分规则
 **/
public class IndicatorRuleActivity extends BaseActivity<IndicatorRuleView, IndicatorRulePresenter> implements IndicatorRuleView {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.webview)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_indicator_role;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.integral_rule), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        //初始化web view
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);
        // With app cache and database storage off and LOAD_NO_CACHE set, resources the page
        // fetches are requested from the network rather than from a cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected IndicatorRulePresenter createPresenter() {
        return new IndicatorRulePresenter();
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, IndicatorRuleActivity.class);
    }

    @Override
    public void reload(List<OhterBean> basedata) {
        // Only the first item's content is shown, after HtmlFormat rewrites it, and an empty list
        // throws IndexOutOfBoundsException. The empty base URL gives relative links in the content
        // no base to resolve against.
        webView.loadDataWithBaseURL("", HtmlFormat.getNewContent(basedata.get(0).content), "text/html", "utf-8", "");
    }
}
