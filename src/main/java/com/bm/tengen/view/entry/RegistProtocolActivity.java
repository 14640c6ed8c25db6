/*
 * Shows the user protocol in a WebView under a navigation bar. init sets the title and configures
 * the WebView. reload, the RegistProtocolView callback, renders the first item of the list it
 * receives as HTML, so it relies on init having configured the WebView first.
 */
package com.bm.tengen.view.entry;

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
import com.bm.tengen.presenter.RegistProtocolPresenter;
import com.bm.tengen.util.HtmlFormat;
import com.bm.tengen.view.interfaces.RegistProtocolView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

import java.util.List;

public class RegistProtocolActivity extends BaseActivity<RegistProtocolView, RegistProtocolPresenter> implements RegistProtocolView {

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, RegistProtocolActivity.class);
    }

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.webview)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_regist_protocol;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        nvb.setTitle(getString(R.string.user_protocol1), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));

        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // App cache, database storage and HTTP caching are all turned off, so pages are not served
        // from a local cache. DOM storage stays on for scripts that use it.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected RegistProtocolPresenter createPresenter() {
        return new RegistProtocolPresenter();
    }

    @Override
    public void reload(List<OhterBean> data) {
        // Only data.get(0) is used, so the list must hold at least one element. Its content passes
        // through HtmlFormat.getNewContent and is loaded as UTF-8 text/html.
        webView.loadDataWithBaseURL("", HtmlFormat.getNewContent(data.get(0).content), "text/html", "utf-8", "");
    }
}
