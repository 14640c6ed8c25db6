/*
 * Lets a WebView's video go full screen. When the WebView hands over a custom view, it is placed
 * in the fullScreen container while the content layout, the WebView and any action bar are hidden.
 * If the context is an activity, its window also goes full screen in landscape. onHideCustomView
 * undoes each step and then tells the WebView through the stored callback. Only one custom view is
 * held at a time.
 */
package com.bm.tengen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 网页视频全屏播放：全屏时把视频视图放进 fullScreen 容器并隐藏页面内容，退出时还原
 */
public class VideoChromeClient extends WebChromeClient {

    private final Context context;
    private FrameLayout fullScreen;
    private final WebView webView;
    private final LinearLayout content;
    private ActionBar actionBar;
    private View customView;
    private CustomViewCallback callback;

    public VideoChromeClient(Context context, FrameLayout fullScreen, WebView webView, LinearLayout content) {
        this.context = context;
        this.fullScreen = fullScreen;
        this.webView = webView;
        this.content = content;
    }

    /** actionBar 可为 null（无标题栏的主题） */
    public void setFullScreenView(ActionBar actionBar, FrameLayout fullScreen) {
        // Call this before a video goes full screen, because onHideCustomView removes the view
        // from whichever container is current at that time.
        this.actionBar = actionBar;
        this.fullScreen = fullScreen;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second custom view arriving while one is shown is refused at once through its own
        // callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        this.callback = callback;
        fullScreen.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreen.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        if (actionBar != null)
            actionBar.hide();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null)
            return;
        fullScreen.removeView(customView);
        fullScreen.setVisibility(View.GONE);
        customView = null;
        content.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        if (actionBar != null)
            actionBar.show();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Exit requests portrait, not the orientation that was in use before full screen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Called last, so the WebView is told the view is gone only after the page layout is
        // visible again.
        callback.onCustomViewHidden();
    }
}
