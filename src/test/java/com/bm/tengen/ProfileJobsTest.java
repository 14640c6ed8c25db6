/*
 * Drives another account's profile screen against the stub server. Each test creates accounts and
 * posts through the API proxies, logs in as ME, starts PersonalDetailsActivity for a user id and
 * waits for the name before tapping. Results are checked on screen and again on the server: a
 * follow must show in getFollowUserList, and a sent chat message must appear in RongIM's record
 * for that conversation. One test holds the StubServer class monitor so that no replies come back
 * while it taps.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.location.MapViewActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/** Another angler's profile (PersonalDetailsActivity), reached from a post's avatar in the lists. */
public class ProfileJobsTest extends AppTestBase {

    /**
     * Phone number of the logged-in account. Every test logs in with it and secret1; the other
     * accounts come from account() with numbers 0002 to 0005.
     */
    static final String ME = "13800000001";

    /**
     * Goes through the activity's own launch intent, so the user id reaches the screen the way the
     * app passes it.
     */
    private static PersonalDetailsActivity profileOf(long uid) {
        return start(PersonalDetailsActivity.class,
                PersonalDetailsActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), uid));
    }

    /**
     * Puts the instrumentation into touch mode before every test.
     */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @Test
    public void profileShowsDetailsPostsAndCountsFromTheRightFields() {
        // The device position is set before the two posts by account 0002 are made, and a holds
        // that account's token.
        setDevicePosition(30.5, 114.3);
        BaseData<User> a = account("13800000002");
        long tid = post(a.token, "东湖野钓", "", 6, "");
        post(a.token, "黑坑记录", "", 6, "");
        // Accounts 0003 and 0004 follow a, and a follows 0005. The header must therefore read 粉丝 2
        // and 关注 1; reading the two counts from each other's fields would swap these numbers.
        api(UserApi.class).addFollow(account("13800000003").token, a.data.id).toBlocking().first();
        api(UserApi.class).addFollow(account("13800000004").token, a.data.id).toBlocking().first();
        api(UserApi.class).addFollow(a.token, account("13800000005").data.id).toBlocking().first();
        loginAs(ME, "secret1");
        final PersonalDetailsActivity profile = profileOf(a.data.id);
        final View screen = root(profile);
        // The name arriving shows that the details reply has been applied, so the other header
        // fields are read only after it.
        waitFor("details", () -> "钓友0002".equals(text(screen, R.id.tv_name)));
        assertEquals("24", text(screen, R.id.tv_integral));
        assertEquals("粉丝 2", text(screen, R.id.tv_fanse_num));
        assertEquals("关注 1", text(screen, R.id.tv_follow_num));
        assertEquals("加关注", text(screen, R.id.tv_follow));
        final ListView posts = find(screen, ListView.class);
        // Two posts give three rows, so the list holds one row besides the posts. Row 2 opens the
        // first post made (东湖野钓), as the post_id check below proves.
        waitFor("posts", () -> posts.getAdapter().getCount() == 3);
        clickRow(posts, 2);
        // The tap only records the started intent, which carries the post id under post_id.
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(tid, open.getLongExtra("post_id", 0));
    }

    @Test
    public void followAndUnfollowFromTheProfile() {
        BaseData<User> a = account("13800000002");
        loginAs(ME, "secret1");
        // The token is taken right after login so that ME's follow list can be queried on the
        // server directly.
        String token = UserHelper.getToken();
        PersonalDetailsActivity profile = profileOf(a.data.id);
        final View screen = root(profile);
        waitFor("details", () -> "钓友0002".equals(text(screen, R.id.tv_name)));
        clickOnScreen(screen.findViewById(R.id.tv_follow));
        waitFor("followed", () -> "已关注".equals(text(screen, R.id.tv_follow)));
        assertEquals("关注成功", toast());
        // After the follow the pull-to-refresh frame must not be left refreshing.
        assertFalse(((PtrFrameLayout) screen.findViewById(R.id.ptr_home)).isRefreshing());
        // The server must list a first among ME's follows; after the second tap the same list must
        // be empty.
        assertEquals(a.data.id, api(UserApi.class).getFollowUserList(token, 1, 20).toBlocking().first().data.get(0).uid);
        clickOnScreen(screen.findViewById(R.id.tv_follow));
        waitFor("unfollowed", () -> "加关注".equals(text(screen, R.id.tv_follow)));
        assertEquals("取消关注成功", toast());
        assertTrue(api(UserApi.class).getFollowUserList(token, 1, 20).toBlocking().first().data.isEmpty());
    }

    @Test
    public void followAndMessageBeforeTheDetailsArriveAskToWait() {
        BaseData<User> a = account("13800000002");
        loginAs(ME, "secret1");
        PersonalDetailsActivity profile;
        synchronized (StubServer.class) { // the server answers nothing until the taps are done
            profile = profileOf(a.data.id);
            clickOnScreen(profile.findViewById(R.id.tv_follow));
            assertEquals("未获取到用户信息", toast());
            // Cleared so that the next assertion reads the message tap's toast and not the one
            // left by the follow tap.
            ShadowToast.reset();
            clickOnScreen(profile.findViewById(R.id.tv_message));
            assertEquals("未获取到用户信息", toast());
        }
        // Neither early tap started a screen. The follow list is still empty once the details
        // arrive, so the early follow tap sent nothing.
        assertNull(shadowOf(profile).getNextStartedActivity());
        final View screen = root(profile);
        waitFor("details", () -> "钓友0002".equals(text(screen, R.id.tv_name)));
        assertTrue(api(UserApi.class).getFollowUserList(UserHelper.getToken(), 1, 20).toBlocking().first().data.isEmpty());
    }

    @Test
    public void followingYourselfIsRefusedByTheServer() {
        // The profile is ME's own. The follow tap still reaches the server, which answers 不能关注自己,
        // and the button keeps 加关注.
        User me = loginAs(ME, "secret1");
        final View screen = root(profileOf(me.id));
        waitFor("details", () -> "钓友0001".equals(text(screen, R.id.tv_name)));
        clickOnScreen(screen.findViewById(R.id.tv_follow));
        waitFor("refusal", () -> "不能关注自己".equals(toast()));
        assertEquals("加关注", text(screen, R.id.tv_follow));
    }

    @Test
    public void privateMessageOpensTheChat() {
        BaseData<User> a = account("13800000002");
        loginAs(ME, "secret1");
        PersonalDetailsActivity profile = profileOf(a.data.id);
        final View screen = root(profile);
        waitFor("details", () -> "钓友0002".equals(text(screen, R.id.tv_name)));
        clickOnScreen(screen.findViewById(R.id.tv_message));
        ConversationActivity chat = next(profile, ConversationActivity.class);
        // The chat screen must show the angler's name.
        assertNotNull(findText(root(chat), "钓友0002"));
        find(root(chat), EditText.class).setText("周末一起去东湖？");
        clickOnScreen(find(root(chat), Button.class));
        // A private chat is keyed by the target id as a string. Its newest message must be the
        // text typed and sent.
        RongIM.Chat sent = RongIM.getChat(Conversation.ConversationType.PRIVATE, String.valueOf(a.data.id));
        assertEquals("周末一起去东湖？", sent.messages.get(sent.messages.size() - 1).text);
    }

    @Test
    public void seeLocationShowsTheAnglerOnTheMap() {
        setDevicePosition(30.5, 114.3);
        BaseData<User> a = account("13800000002");
        // the angler's position is known from the nearby list they opened there
        api(HomeApi.class).getNearUserList(a.token, 30.6, 114.2, 1, 20).toBlocking().first();
        loginAs(ME, "secret1");
        PersonalDetailsActivity profile = profileOf(a.data.id);
        final View screen = root(profile);
        waitFor("details", () -> "钓友0002".equals(text(screen, R.id.tv_name)));
        clickOnScreen(screen.findViewById(R.id.tv_see_location));
        MapViewActivity map = next(profile, MapViewActivity.class);
        final MapView mapView = map.findViewById(R.id.mapView);
        // The pin appears only after the map screen has loaded the position, hence the wait.
        waitFor("pin", () -> !mapView.getMap().getMapScreenMarkers().isEmpty());
        Marker pin = mapView.getMap().getMapScreenMarkers().get(0);
        // The angler's point (30.6, 114.2) differs from the device point (30.5, 114.3), so these
        // coordinates show the pin marks the angler and not the device.
        assertEquals(30.6, pin.getPosition().latitude, 1e-6);
        assertEquals(114.2, pin.getPosition().longitude, 1e-6);
    }

    @Test
    public void reportPicksAReasonAndThanks() {
        BaseData<User> a = account("13800000002");
        loginAs(ME, "secret1");
        final View screen = root(profileOf(a.data.id));
        waitFor("details", () -> "钓友0002".equals(text(screen, R.id.tv_name)));
        clickOnScreen(screen.findViewById(R.id.tv_report));
        // The report tap shows a MaterialDialog of reasons; index 1 is chosen and then confirmed
        // with the positive button.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(1);
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("举报成功", toast());
    }
}
