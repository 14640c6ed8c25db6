/*
 * Opens a share page for a post or a shop; despite the name it is not a PopupWindow. It fills a
 * share theme with the title, a link built from the id and three platforms. It then starts a
 * landscape or portrait page to match the current orientation. The last page opened is kept so
 * dismiss can close it.
 */
package com.bm.tengen.widget;

import android.app.Activity;
import android.content.res.Configuration;

import com.bm.tengen.onekeyshare.OnekeyShareThemeImpl;
import com.bm.tengen.onekeyshare.themes.classic.PlatformPage;
import com.bm.tengen.onekeyshare.themes.classic.land.PlatformPageLand;
import com.bm.tengen.onekeyshare.themes.classic.port.PlatformPagePort;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享：打开分享页面，把帖子或钓场/渔具店的标题和链接分享到微信好友、朋友圈或 QQ
 */
public class SharePopupWindow {
    private static final String SHARE_URL = "http://api.app.example/index.php/Api/Share/";

    private final Activity activity;
    private PlatformPage page;

    public SharePopupWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * isPost: id is a post id, otherwise a fishing field / shop id.
     */
    public void showPop(boolean isPost, long id, String title) {
        OnekeyShareThemeImpl impl = new OnekeyShareThemeImpl(activity);
        impl.setTitle(title);
        impl.setText(title);
        // For a post with id 42 the link is SHARE_URL followed by post?id=42; a non-post id uses
        // shop instead.
        impl.setUrl(SHARE_URL + (isPost ? "post" : "shop") + "?id=" + id);
        impl.addPlatform(ShareSDK.getPlatform(Wechat.NAME));
        impl.addPlatform(ShareSDK.getPlatform(WechatMoments.NAME));
        impl.addPlatform(ShareSDK.getPlatform(QQ.NAME));
        // Closes a page left open by an earlier call before it is replaced.
        dismiss();
        page = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? new PlatformPageLand(impl) : new PlatformPagePort(impl);
        page.onCreate();
    }

    public void dismiss() {
        if (page != null) {
            page.dismiss();
        }
    }
}
