/*
 * Signs in with QQ or WeChat through ShareSDK. The two public entry points only pick the platform
 * and the type string, and login registers a callback and then starts the request. A success
 * builds a ThirdPartUser from the platform's PlatformDb and passes it, with the type, to the
 * listener. An error or a cancel goes through finish instead, which hides the loading view and
 * shows a toast.
 */
package com.bm.tengen.thirdpartlogin;

import android.app.Activity;

import com.calmeto.base.BaseView;
import com.calmeto.utils.ToastMgr;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * QQ / WeChat sign-in through ShareSDK. On success the listener gets the platform user and the
 * type sent to the server ("qq" or "wechat").
 */
public class ThirdPartLogin {
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_WECHAT = "wechat";

    private final Activity activity;
    private onThirdPartCompleteListener listener;

    public ThirdPartLogin(Activity activity) {
        this.activity = activity;
    }

    public void setOnThirdPartCompleteListener(onThirdPartCompleteListener listener) {
        this.listener = listener;
    }

    public void QQLogin() {
        login(QQ.NAME, TYPE_QQ);
    }

    public void weChatLogin() {
        login(Wechat.NAME, TYPE_WECHAT);
    }

    private void login(String platformName, final String type) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                PlatformDb db = platform.getDb();
                if (listener != null) {
                    // A null listener drops the success. Unlike finish, this call is not posted to
                    // the UI thread, so it runs on whichever thread ShareSDK reports on.
                    listener.onThirdPartComplete(new ThirdPartUser(db.getUserName(), db.getUserIcon(), db.getUserId()), type);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                finish("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                finish("已取消授权");
            }
        });
        // Starts the request for the current account's user info, and its outcome arrives in the
        // callback set above.
        platform.showUser(null);
    }

    private void finish(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a BaseView activity has a loading view to hide; any other activity just
                // gets the toast.
                if (activity instanceof BaseView) {
                    ((BaseView) activity).hideLoading();
                }
                ToastMgr.show(message);
            }
        });
    }

    public interface onThirdPartCompleteListener {
        void onThirdPartComplete(ThirdPartUser userinfo, String type);
    }
}
