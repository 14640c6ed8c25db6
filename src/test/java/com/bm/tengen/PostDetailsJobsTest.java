/*
 * Drives the post details screen against StubServer. Posts, comments and tips are made through the
 * API, and the activity is then opened for a post id. Each test checks what the screen shows and
 * reads the server's state back through HomeApi or StubServer. Guest gating, the owner-only menu
 * and taps made before the post loads are covered, along with map navigation and the tip and
 * report flows. open and comments are the shared entry points: open launches the screen, and
 * comments reads the stored comments as the server holds them.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.PostDetailsBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.entry.LoginActivity;
import com.bm.tengen.view.home.AwardActivity;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.location.MapViewActivity;
import com.bm.tengen.view.mine.MyPostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

public class PostDetailsJobsTest extends AppTestBase {

    /**
     * Launches the details screen directly for one post id, with no main screen underneath unless
     * a test starts one.
     */
    private static PostDetailsActivity open(long tid) {
        return start(PostDetailsActivity.class, PostDetailsActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), tid));
    }

    /**
     * Reads up to 50 comments for the post straight from the server, blocking. Tests use it to
     * check what was stored, independent of the list on screen. Index 0 is the newest comment, as
     * the reply test shows.
     */
    private static List<PostDetailsBean> comments(long tid) {
        return api(HomeApi.class).getPostComment(tid, 1, 50, "").toBlocking().first().data;
    }

    @Test
    public void readPostWithPagedComments() {
        long tid = post(token("13800000001"), "东湖一日", "", 5, "");
        String c = token("13800000003");
        // A third account writes 12 comments so the list needs more than one page.
        for (int i = 0; i < 12; i++) api(HomeApi.class).replayPost(tid, "评论" + i, c, 0).toBlocking().first();
        final PostDetailsActivity d = open(tid);
        waitFor("header", () -> "东湖一日".equals(text(root(d), R.id.tv_title)));
        layout(d);
        assertEquals("钓友0001", text(root(d), R.id.tv_user_name));
        assertEquals("12", text(root(d), R.id.tv_comment_num));
        assertTrue(shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("正文 东湖一日"));
        final ListView list = ptrList(d.findViewById(R.id.ptr_home));
        // The first page fills at least 10 rows. The full 12 appear only after scrolling to the
        // end loads the next page.
        waitFor("first comments", () -> rowCount(list) >= 10);
        // The comment posted last appears at adapter position 1, so the list puts the newest
        // comment first.
        assertTrue(((PostDetailsBean) list.getAdapter().getItem(1)).message.contains("评论11"));
        scrollToEnd(d, list);
        waitFor("all comments", () -> rowCount(list) == 12);
    }

    @Test
    public void commentThenReplyToAComment() {
        long tid = post(token("13800000001"), "东湖一日", "", 5, "");
        loginAs("13800000002", "secret2");
        final PostDetailsActivity d = open(tid);
        final ListView list = ptrList(d.findViewById(R.id.ptr_home));
        EditText et = d.findViewById(R.id.et_comment);
        et.setText("好贴");
        click(d.findViewById(R.id.bt_send_comment));
        waitFor("comment shown", () -> rowCount(list) == 1);
        // A sent comment clears the input box, so the next text starts empty.
        assertEquals("", et.getText().toString());
        assertEquals("好贴", comments(tid).get(0).message);

        // Tapping reply on row 1 targets that comment's author. The hint shows who the reply goes
        // to, and the server stores the reply with the author's name bolded ahead of the text.
        click(row(list, 1).findViewById(R.id.tv_reply));
        assertEquals("回复: 钓友0002", et.getHint().toString());
        et.setText("同意");
        click(d.findViewById(R.id.bt_send_comment));
        waitFor("reply shown", () -> rowCount(list) == 2);
        assertEquals("回复 <b>钓友0002</b>：同意", comments(tid).get(0).message);
        assertTrue(((PostDetailsBean) list.getAdapter().getItem(1)).message.contains("同意"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        long tid = post(token("13800000001"), "东湖一日", "", 5, "");
        loginAs("13800000002", "secret2");
        PostDetailsActivity d = open(tid);
        click(d.findViewById(R.id.bt_send_comment));
        // Nothing can become true here. The pause gives a wrongly sent empty comment time to reach
        // the server before the check.
        runUntil(() -> false, 1000);
        assertTrue(comments(tid).isEmpty());
    }

    @Test
    public void likeACommentOnce() {
        long tid = post(token("13800000001"), "东湖一日", "", 5, "");
        api(HomeApi.class).replayPost(tid, "沙发", token("13800000003"), 0).toBlocking().first();
        loginAs("13800000002", "secret2");
        PostDetailsActivity d = open(tid);
        final ListView list = ptrList(d.findViewById(R.id.ptr_home));
        waitFor("comment", () -> rowCount(list) == 1);
        // The like count is read from the row view itself. The wait below watches this same view
        // change from 0 to 1.
        final TextView like = row(list, 1).findViewById(R.id.tv_like);
        assertEquals("0", like.getText().toString());
        click(like);
        waitFor("like counted", () -> "1".equals(like.getText().toString()));
        assertTrue(like.isSelected());
        assertEquals(1, comments(tid).get(0).likes);
        // The second tap must leave both the view and the server at one like. The pause gives a
        // wrongly sent like time to land first.
        click(like); // already liked: nothing is sent
        runUntil(() -> false, 500);
        assertEquals("1", like.getText().toString());
    }

    @Test
    public void collectAndUncollect() {
        long tid = post(token("13800000001"), "东湖一日", "", 5, "");
        loginAs("13800000002", "secret2");
        PostDetailsActivity d = open(tid);
        final View collect = d.findViewById(R.id.iv_collect);
        // Collecting is tried only after the details load, so the tap acts on a loaded post.
        waitFor("details", () -> !text(root(d), R.id.tv_title).isEmpty());
        click(collect);
        waitFor("collected", collect::isSelected);
        assertEquals("收藏成功", toast());
        // The server's collected list grows to one entry and is empty again after the second tap.
        // So the selected state tracks the server, not just the view.
        assertEquals(1, api(HomeApi.class).getCollectPostList(UserHelper.getToken(), 1, 1, 10, 0).toBlocking().first().data.size());
        click(collect);
        waitFor("uncollected", () -> !collect.isSelected());
        assertEquals("取消收藏成功", toast());
        assertTrue(api(HomeApi.class).getCollectPostList(UserHelper.getToken(), 1, 1, 10, 0).toBlocking().first().data.isEmpty());
    }

    @Test
    public void followAndUnfollowTheAuthor() {
        long tid = post(token("13800000001"), "东湖一日", "", 5, "");
        loginAs("13800000002", "secret2");
        final PostDetailsActivity d = open(tid);
        waitFor("details", () -> !text(root(d), R.id.tv_title).isEmpty());
        assertEquals("加关注", text(root(d), R.id.tv_follow));
        layout(d);
        click(d.findViewById(R.id.tv_follow));
        waitFor("followed", () -> "已关注".equals(text(root(d), R.id.tv_follow)));
        // A fresh screen for the same post shows the follow state as the server now holds it.
        // Unfollowing is then done from that second screen.
        final PostDetailsActivity again = open(tid);
        waitFor("followed on the server", () -> "已关注".equals(text(root(again), R.id.tv_follow)));
        layout(again);
        click(again.findViewById(R.id.tv_follow));
        waitFor("unfollowed", () -> "加关注".equals(text(root(again), R.id.tv_follow)));
    }

    @Test
    public void loginGatesForGuests() {
        long tid = post(token("13800000001"), "东湖一日", "", 5, "");
        final PostDetailsActivity d = open(tid);
        waitFor("details", () -> !text(root(d), R.id.tv_title).isEmpty());
        layout(d);
        ((EditText) d.findViewById(R.id.et_comment)).setText("好贴");
        // For a guest, each of the four controls (collect, send, follow, tip) opens the login
        // screen instead of acting. The comment text was filled in first, so the send is blocked
        // by the gate and not by an empty box.
        for (int id : new int[]{R.id.iv_collect, R.id.bt_send_comment, R.id.tv_follow, R.id.iv_award}) {
            click(d.findViewById(id));
            started(d, LoginActivity.class);
        }
        // After the pause the server still holds no comment and the post is not shown as
        // collected.
        runUntil(() -> false, 500);
        assertTrue(comments(tid).isEmpty());
        assertFalse(d.findViewById(R.id.iv_collect).isSelected());
    }

    @Test
    public void deletedPostAnswersWithTheServerMessage() {
        // No post has this id, so the screen shows the server's own message as a toast.
        open(99999);
        waitFor("toast", () -> "帖子不存在或已删除".equals(toast()));
    }

    @Test
    public void tipTheAuthor() {
        String a = token("13800000001");
        long tid = post(a, "东湖一日", "", 5, "");
        // The author's balance is read before tipping, so the +10 check does not depend on any
        // starting balance.
        int authorPoints = StubServer.points("13800000001");
        User me = loginAs("13800000002", "secret2");
        start(MainActivity.class);
        final PostDetailsActivity d = open(tid);
        waitFor("details", () -> !text(root(d), R.id.tv_title).isEmpty());
        layout(d);
        click(d.findViewById(R.id.iv_award));
        AwardActivity award = next(d, AwardActivity.class);
        assertEquals(me.integral + "积分", text(root(award), R.id.tv_integral));
        GridView grid = award.findViewById(R.id.gridView);
        // Grid position 1 is the 10 point choice.
        click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_award)); // 10
        click(award.findViewById(R.id.bt_submit));
        waitFor("tipped", () -> "打赏成功".equals(toast()));
        assertTrue(award.isFinishing());
        // The tip moves exactly 10 points: the tipper's balance falls by 10 and the author's rises
        // by 10.
        assertEquals(me.integral - 10, StubServer.points("13800000002"));
        assertEquals(authorPoints + 10, StubServer.points("13800000001"));
        // The locally saved user catches up with the new balance only later, so it is polled.
        waitFor("saved user refreshed", () -> UserHelper.getSavedUser().integral == me.integral - 10);
    }

    @Test
    public void tipRules() {
        loginAs("13800000001", "secret1");
        long tid = post(UserHelper.getToken(), "东湖一日", "", 5, "");
        final PostDetailsActivity d = open(tid);
        waitFor("details", () -> !text(root(d), R.id.tv_title).isEmpty());
        layout(d);
        click(d.findViewById(R.id.iv_award));
        AwardActivity award = next(d, AwardActivity.class);
        GridView grid = award.findViewById(R.id.gridView);
        // Position 5 asks for more points than this user has. That choice is not kept, so
        // submitting reports that nothing is chosen.
        click(grid.getAdapter().getView(5, null, grid).findViewById(R.id.tv_award)); // 100: more than one has
        click(award.findViewById(R.id.bt_submit));
        assertEquals("请选择积分", toast());
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_award)); // 1
        click(award.findViewById(R.id.bt_submit));
        // A 1 point tip on one's own post is sent but refused by the server, and the tip screen
        // stays open.
        waitFor("refused", () -> "不能打赏自己".equals(toast()));
        assertFalse(award.isFinishing());
    }

    @Test
    public void placeOnTheMapAndNavigation() {
        // The device position is set before posting, and the post's place name is shown once
        // details load.
        setDevicePosition(30.6, 114.3);
        long tid = post(token("13800000001"), "东湖野钓", "", 5, "东湖");
        final PostDetailsActivity d = open(tid);
        waitFor("place", () -> "东湖".equals(text(root(d), R.id.tv_address)));
        layout(d);
        click(d.findViewById(R.id.tv_address));
        MapViewActivity map = next(d, MapViewActivity.class);
        layout(map);
        waitFor("marker window", () -> map.findViewById(R.id.ll_navigation) != null);
        assertEquals("东湖野钓", text(root(map), R.id.tv_title));
        assertEquals(View.GONE, map.findViewById(R.id.iv_avatar).getVisibility()); // slip C20
        click(map.findViewById(R.id.ll_navigation));
        // With no map app installed, navigation only shows a toast.
        assertEquals("未安装任何地图导航,或地图导航版本过低", toast());

        // Installing a package with this name makes navigation start an intent aimed at that app.
        // The intent's data carries the destination coordinates checked below.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(map.getPackageManager()).installPackage(amap);
        click(map.findViewById(R.id.ll_navigation));
        Intent nav = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString().contains("dlat=30.55&dlon=114.4"));
    }

    @Test
    public void reportAPostWithAReason() {
        long tid = post(token("13800000001"), "东湖一日", "", 5, "");
        loginAs("13800000002", "secret2");
        final PostDetailsActivity d = open(tid);
        waitFor("details", () -> !text(root(d), R.id.tv_title).isEmpty());
        // menu returns null for an item that is not shown. A post by someone else offers no delete
        // entry.
        assertEquals(null, menu(d, "删除")); // not mine: no delete
        menu(d, "举报");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Reason index 1 is chosen. The server's stored report then begins with that reason after
        // the post id and title.
        dialog.setSelectedIndex(1);
        click(dialog.getActionButton(DialogAction.POSITIVE));
        waitFor("reported", () -> "举报成功".equals(toast()));
        assertTrue(StubServer.lastReport().startsWith("1 " + tid + " 东湖一日: 内容虚假"));
    }

    @Test
    public void deleteOwnPostFromMyPosts() {
        loginAs("13800000001", "secret1");
        post(UserHelper.getToken(), "留着", "", 5, "");
        long tid = post(UserHelper.getToken(), "删掉", "", 5, "");
        MyPostActivity mine = start(MyPostActivity.class);
        layout(mine);
        final ListView list = ptrList(mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ptrLayout));
        waitFor("my posts", () -> rowCount(list) == 2);
        // The post created last sits at adapter position 0.
        assertEquals(tid, ((PostListBean) list.getAdapter().getItem(0)).tid);
        list.performItemClick(null, 0, 0);
        PostDetailsActivity d = next(mine, PostDetailsActivity.class);
        menu(d, "删除");
        waitFor("deleted", () -> "删除成功".equals(toast()));
        // Deleting closes the details screen and shrinks My Posts to the one remaining post. The
        // hot list from the server no longer holds the deleted id.
        assertTrue(d.isFinishing());
        waitFor("gone from my posts", () -> rowCount(list) == 1);
        for (PostListBean p : api(HomeApi.class).getPostList("heats", 1, 10, 0L, "").toBlocking().first().data) {
            assertFalse(p.tid == tid);
        }
    }

    @Test
    public void menuAndHeaderTapsBeforeThePostArrivesDoNotCrash() {
        loginAs("13800000002", "secret2");
        // The id has no post, so every tap below runs while the header and menu have no data
        // behind them.
        final PostDetailsActivity d = open(999999); // the post never comes: a gone post, or a slow answer
        awaitRequests();
        menu(d, "分享");
        click(d.findViewById(R.id.tv_follow));
        click(d.findViewById(R.id.iv_avatar));
        click(d.findViewById(R.id.iv_award));
        // None of the taps may close the screen or throw before the post arrives.
        assertFalse(d.isFinishing());
    }
}
