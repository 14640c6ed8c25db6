/*
 * Screen that shows help content in a WebView. init styles the nav bar and installs a
 * WebViewClient. Later the presenter from createPresenter calls reload with a list of items. Their
 * content strings are joined in list order, passed through HtmlFormat.getNewContent and loaded as
 * a single HTML page.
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
import com.bm.tengen.presenter.HelpCentrePresenter;
import com.bm.tengen.util.HtmlFormat;
import com.bm.tengen.view.interfaces.HelpCentreView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

import java.util.List;

/**
 * 帮助中心: the help text(s) from the server shown as HTML.
 */
public class HelpCentreActivity extends BaseActivity<HelpCentreView, HelpCentrePresenter> implements HelpCentreView {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.webview)
    WebView webView;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, HelpCentreActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_help_centre;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.help_centre), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // With a WebViewClient set, link navigation stays inside this WebView instead of handing
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected HelpCentrePresenter createPresenter() {
        return new HelpCentrePresenter();
    }

    @Override
    public void reload(List<OhterBean> list) {
        // Items whose content is null are skipped. A null list gives an empty string, which is
        // still loaded, so the previous page is replaced.
        StringBuilder html = new StringBuilder();
        if (list != null) {
            for (OhterBean bean : list) {
                if (bean.content != null) {
                    html.append(bean.content);
                }
            }
        }
        webView.loadDataWithBaseURL("", HtmlFormat.getNewContent(html.toString()), "text/html", "utf-8", "");
    }
}
