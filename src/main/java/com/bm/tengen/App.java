/*
 * Initialises the app's global services when the process starts: MultiDex in attachBaseContext,
 * then in onCreate the toast and preferences helpers, two API base addresses, the resource
 * directory, the RongIM chat client, MobSDK and the logger. The static app field is set at the top
 * of onCreate, and getApp returns it from then on. Push aliases go through mHandler: setPushAlias
 * posts a MSG_SET_ALIAS message, handleMessage passes the alias to JPush with mAliasCallback, and
 * a 6002 result posts the same message again 60 seconds later.
 */
package com.bm.tengen;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bm.tengen.constants.Constant;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.entry.LoginActivity;
import com.calmeto.api.ApiFactory;
import com.calmeto.common.Configuration;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.ToastMgr;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.Set;

public class App extends Application {

    /**
     * Set at the start of onCreate; getApp returns null if it is called before then.
     */
    private static App app;
    /**
     * The message code that setPushAlias, the timeout retry and handleMessage all use, so all
     * alias requests take one path.
     */
    private static final int MSG_SET_ALIAS = 1001;

    public static App getApp() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code run from the init calls below can already reach
        // App.getApp().
        app = this;
        ToastMgr.init(getApplicationContext());
        Configuration.enableLoggingNetworkParams();
        PreferencesHelper.init(this);
        ApiFactory.getFactory().add("http://api.app.example");
        ApiFactory.getFactory().add("http://aliv8.data.moji.com/whapi/json/aliweather/");
        //创建资源存放路径
        File file = new File(Constant.RES_PATH);
        // mkdirs also creates any missing parent directories of RES_PATH.
        if (!file.exists()) {
            file.mkdirs();
        }
        initRongIM();
        MobSDK.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Always initialises RongIM, but connects only when the login flag is set and a saved user
     * exists, so a logged-out start does nothing more than initialise.
     */
    public void initRongIM() {
        RongIM.init(this);
        final User user = UserHelper.getSavedUser();
        if (UserHelper.getLoginStatus() && user != null) {
            // Connects with the saved user's rongcloud_token; success and error are only logged.
            RongIM.connect(user.rongcloud_token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    Log.e("tag", "RongIM Success");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("tag", "RongIM error...");
                }
            });
            RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatus connectionStatus) {
                    // Reacts only to a kick by another client: it opens login, clears the login
                    // flag, token and saved user, shows a toast and logs out of RongIM. Every
                    // other status is ignored.
                    if (connectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                        Intent intent = LoginActivity.getLaunchIntent(getBaseContext());
                        // NEW_TASK is required because the activity is started from the
                        // Application context, not from an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        UserHelper.setLoginStatus(false);
                        UserHelper.savaToken("");
                        UserHelper.removeUser();
                        ToastMgr.show("您的帐号已经在其他设备登录");
                        RongIM.getInstance().logout();
                    }

                }
            });
        }
    }

    /**
     * Posts a message instead of calling JPush directly, so the first attempt and any retries run
     * through the same handler.
     */
    public void setPushAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Only code 6002 triggers a retry, which reposts the alias after 60,000 ms. Any other code,
     * including success, ends the attempt here.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002:
                    // 设置别名超时，60秒后重试
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                            1000 * 60);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that builds App,
     * which is the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sets the alias with no tags and passes mAliasCallback, so a timeout loops back
                // into this case.
                case MSG_SET_ALIAS:
                    //调用JPush API设置Alias
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };
}
