/*
 * init only sets up the nav bar and the WebView. The content comes later, when the presenter calls
 * reload with the server's entries, whose content strings are joined in order into one HTML page.
 */
package com.bm.tengen.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.presenter.AboutUsPresenter;
import com.bm.tengen.util.HtmlFormat;
import com.bm.tengen.view.interfaces.AboutUsView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

import java.util.List;

/**
 * 关于我们: the help text(s) from the server shown as HTML.
 */
public class AboutUsActivity extends BaseActivity<AboutUsView, AboutUsPresenter> implements AboutUsView {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.webview)
    WebView webView;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.about_us), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // With a WebViewClient set, link taps load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void reload(List<OhterBean> list) {
        StringBuilder html = new StringBuilder();
        // A null list or null content adds nothing, so the page can end up with an empty body.
        if (list != null) {
            for (OhterBean bean : list) {
                if (bean.content != null) {
                    html.append(bean.content);
                }
            }
        }
        // HtmlFormat adds the viewport and width rules, and the text is loaded as data with utf-8
        // encoding.
        webView.loadDataWithBaseURL("", HtmlFormat.getNewContent(html.toString()), "text/html", "utf-8", "");
    }
}
