// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (not served here): hands out one Platform per name
// and remembers the last share, which a test can read.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    /** The platform name and parameters of the last share. */
    public static String lastSharePlatform;
    public static Platform.ShareParams lastShareParams;

    /** The platform with that name (QQ, Wechat, WechatMoments), or null. */
    public static Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) platform = new QQ();
            else if (Wechat.NAME.equals(name)) platform = new Wechat();
            else if (WechatMoments.NAME.equals(name)) platform = new WechatMoments();
            else return null;
            platforms.put(name, platform);
        }
        return platform;
    }
}
