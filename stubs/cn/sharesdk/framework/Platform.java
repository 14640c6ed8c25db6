// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not served here; sign-in and sharing services are
// not rebuilt). share() records the ShareParams in ShareSDK.lastShareParams and reports onComplete;
// showUser() signs in a user made up in memory for this platform (id = lower-case platform name + "_" +
// a counter, a nickname and an avatar URL; the same user for the rest of the process), fills getDb() and
// reports onComplete with {"userId", "nickname", "icon"}. Results reach the listener on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private static int userCounter;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final HashMap<String, Object> user = new HashMap<>();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to use the platform's client app for sign-in; there is none here. */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        signIn();
        complete(ACTION_USER_INFOR, new HashMap<>(user));
    }

    public void share(ShareParams params) {
        ShareSDK.lastSharePlatform = name;
        ShareSDK.lastShareParams = params;
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void signIn() {
        if (db.userId == null) {
            int n = ++userCounter;
            db.userId = name.toLowerCase(Locale.ROOT) + "_" + n;
            db.userName = name + "用户" + n;
            db.userIcon = "http://avatar.sharesdk.example/" + db.userId + ".png";
            user.put("userId", db.userId);
            user.put("nickname", db.userName);
            user.put("icon", db.userIcon);
        }
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        private String title, titleUrl, text, url;
        private int shareType;

        public void setTitle(String title) { this.title = title; }
        public String getTitle() { return title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public String getTitleUrl() { return titleUrl; }
        public void setText(String text) { this.text = text; }
        public String getText() { return text; }
        public void setUrl(String url) { this.url = url; }
        public String getUrl() { return url; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public int getShareType() { return shareType; }
    }
}
