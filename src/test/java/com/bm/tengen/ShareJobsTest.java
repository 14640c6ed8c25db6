/*
 * Checks two SDK hookups: sharing a post to WeChat from its details menu, and setting the push
 * alias at login. The tests read and set static fields on ShareSDK and JPushInterface to see and
 * steer what the app passed to them. The share test creates a post through HomeApi, finds its id
 * in the newest list, opens its details, picks Wechat in the share sheet's grid, and checks the
 * title, link and toast. The push test makes the first alias attempt fail and checks that it is
 * set only after a minute of looper time.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.home.PostDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareJobsTest extends AppTestBase {

    @Test
    public void sharesAPostFromItsMenu() {
        loginAs("13800000011", "secret1");
        HomeApi api = api(HomeApi.class);
        // toBlocking().first() waits for the first item the RxJava call emits, so the post exists
        // before the list is read.
        api.submitPost(UserHelper.getToken(), "黄石湖的鲫鱼", "", "", "", "", "", "", "", "", "", "", "今天收获不错",
                1, 30.6, 114.3, "武汉", "", "", 5).toBlocking().first();
        // The first entry of page 1 of the newest posts is taken as the post just created.
        List<PostListBean> posts = api.getPostList("lastpost", 1, 10, 0, "").toBlocking().first().data;
        long tid = posts.get(0).tid;

        PostDetailsActivity activity = start(PostDetailsActivity.class,
                PostDetailsActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), tid));
        waitFor("the post", () -> text(activity.getWindow().getDecorView(), R.id.tv_title).contains("黄石湖"));
        assertNotNull(menu(activity, "分享"));

        // The share sheet is the most recent dialog shown after the menu item.
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = find(sheet.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // The Wechat cell is found by platform name rather than by position, since the grid's
            // order is not fixed here.
            if (item instanceof Platform && Wechat.NAME.equals(((Platform) item).getName())) {
                grid.performItemClick(null, i, i);
                break;
            }
        }
        // Idling runs the queued main-looper work, so the share call and its success toast happen
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wechat", ShareSDK.lastSharePlatform);
        assertEquals("黄石湖的鲫鱼", ShareSDK.lastShareParams.getTitle());
        assertEquals("http://api.app.example/index.php/Api/Share/post?id=" + tid, ShareSDK.lastShareParams.getUrl());
        assertEquals("分享成功", toast());
    }

    @Test
    public void loginSetsThePushAliasAndRetriesAMinuteAfterATimeout() {
        JPushInterface.alias = null;
        // The code is set before login, so the first alias attempt after login gets result 6002.
        JPushInterface.nextResultCode = 6002;
        long id = loginAs("13800000012", "secret1").id;
        // Right after login the alias is still unset, and only after 60 seconds of looper time
        // does the retry set it to the user id.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(JPushInterface.alias);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(String.valueOf(id), JPushInterface.alias);
    }
}
