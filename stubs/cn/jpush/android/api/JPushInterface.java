// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the SDK and its push server are not served here):
// setAliasAndTags records the alias and tags and answers code 0 through the callback; a test can set
// nextResultCode (e.g. 6002, a timeout) to make the next answer fail, in which case nothing is recorded.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static String alias;
    public static Set<String> tags;
    public static int nextResultCode;

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        int code = nextResultCode;
        nextResultCode = 0;
        if (code == 0) {
            JPushInterface.alias = alias;
            JPushInterface.tags = tags;
        }
        if (callback != null) callback.gotResult(code, alias, tags);
    }
}
