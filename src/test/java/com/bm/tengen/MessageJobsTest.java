/*
 * Robolectric tests for the message, notification and group chat screens. Each test seeds the
 * server through the Retrofit-style APIs, blocking on the first emission, and fakes incoming chat
 * through the RongIM test double. It then builds the screen, waits for the asynchronous load and
 * asserts on row views or on the joined text from shown. Navigation is followed with nextResolved,
 * which consumes the last started intent and builds whatever activity the manifest maps it to.
 * Group helpers fix the order most tests use: create a group, join or request to join it, then
 * open my groups.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.tengen.model.api.GroupChatApi;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.GroupMemberBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.chat.ChatListActivity;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.bm.tengen.view.mine.message.AuditingActivity;
import com.bm.tengen.view.mine.message.CommentAndPraiseActivity;
import com.bm.tengen.view.mine.message.GroupChatActivity;
import com.bm.tengen.view.mine.message.GroupChatMemberActivity;
import com.bm.tengen.view.mine.message.MessageCenterActivity;
import com.bm.tengen.view.mine.message.NotificationActivity;
import com.bm.tengen.view.mine.message.SystemNotificationActivity;
import com.bm.tengen.view.mine.message.ThroughGroupChatActivity;
import com.bm.tengen.view.mine.message.TransactionNoticeActivity;
import com.bm.tengen.view.nearby.ExceptionalUserNicknameActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

/** Messages and chat: message center, comments and likes, notifications, private and group chats, my groups, join requests, members. */
public class MessageJobsTest extends AppTestBase {

    /**
     * Runs before every test, so the IM counts asserted later start only from the messages that
     * test delivers.
     */
    @Before
    public void freshIm() {
        RongIM.reset();
    }

    /**
     * Looks up the numeric user id behind a login token. Callers prefix it with "" to get the
     * string target id the IM calls take.
     */
    static long idOf(String token) {
        return api(UserApi.class).getUserInfo(token).toBlocking().first().data.id;
    }

    /** All texts shown under the root, joined with "|". */
    static String shown(View v) {
        // An invisible or gone view contributes nothing, and neither do its children, so a hidden
        // subtree drops out entirely.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        // EditText and Button are TextViews too, so typed input and button labels appear as well.
        // A row showing a name and a message visibly yields "name|message|".
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            // Children are visited depth-first in child order, so the joined text follows the
            // on-screen layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static String shown(Activity a) {
        // Running the main looper for 100 ms first lets posted UI work, such as adapter refreshes,
        // land before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shown(root(a));
    }

    static <T extends Activity> T visible(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** Builds (visible) the activity that handles the intent, resolved through the manifest as the system would. */
    static Activity open(Intent intent) {
        // Flag 0 resolves with default matching, so an activity that is not declared for the
        // intent makes the assertion below fail with the intent in the message.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing handles " + intent, info);
        try {
            // asSubclass rejects a resolved class that is not an Activity, and a class named in
            // the manifest but absent from the classpath becomes an AssertionError, so the test
            // fails rather than declaring checked exceptions.
            return visible(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity the given one started last. */
    static Activity nextResolved(Activity from) {
        // getNextStartedActivity removes the intent it returns. Each started intent can therefore
        // be resolved only once, and a second call moves on to the next one.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Types a message into the IM conversation screen and sends it. */
    static void send(Activity chat, String text) {
        // Uses the EditText and Button that find returns under the screen's root, so the
        // conversation screen's input box and send button must be the ones it locates.
        find(root(chat), EditText.class).setText(text);
        find(root(chat), Button.class).performClick();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void messageCenterShowsUnreadCountsAndOpensEachEntry() {
        String other = token("13800000002");
        loginAs("13800000001", "secret1");
        // One reply from the other user on my post is what the unread comment badge of 1 below
        // counts.
        long tid = post(UserHelper.getToken(), "今天的鱼获", "", 1, "");
        api(HomeApi.class).replayPost(tid, "好大的鱼", other, 0).toBlocking().first();
        RongIM.receiveMessage(ConversationType.PRIVATE, "" + idOf(other), "" + idOf(other), "在吗");
        RongIM.receiveMessage(ConversationType.PRIVATE, "" + idOf(other), "" + idOf(other), "一起钓鱼");

        MessageCenterActivity center = visible(MessageCenterActivity.class, MessageCenterActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        final TextView unread = center.findViewById(R.id.tv_unread_num);
        // The badge stays hidden until the unread counts arrive, so visibility is the signal that
        // loading finished.
        waitFor("unread count", () -> unread.getVisibility() == View.VISIBLE);
        assertEquals("1", unread.getText().toString());
        TextView chats = center.findViewById(R.id.tv_chat_count);
        assertEquals(View.VISIBLE, chats.getVisibility());
        // Two private messages from one sender give 2. The group message below raises it to 3, so
        // the chat badge counts group messages as well as private ones, and it updates live
        // without reopening the screen.
        assertEquals("2", chats.getText().toString());
        RongIM.receiveMessage(ConversationType.GROUP, "900", "" + idOf(other), "群消息");
        assertEquals("3", chats.getText().toString());

        center.findViewById(R.id.ll_comment).performClick();
        next(center, CommentAndPraiseActivity.class);
        center.findViewById(R.id.ll_notify).performClick();
        next(center, NotificationActivity.class);
        center.findViewById(R.id.ll_letter).performClick();
        // The letter entry's intent is resolved through the manifest rather than compared by class
        // name, because the chat list screen is opened by an intent the manifest maps.
        assertTrue(nextResolved(center) instanceof ChatListActivity);
    }

    @Test
    public void commentsOnMyPostsListAndATapMarksReadAndOpensThePost() {
        String other = token("13800000002");
        loginAs("13800000001", "secret1");
        long tid = post(UserHelper.getToken(), "今天的鱼获", "", 1, "");
        api(HomeApi.class).replayPost(tid, "好大的鱼", other, 0).toBlocking().first();

        CommentAndPraiseActivity screen = visible(CommentAndPraiseActivity.class, CommentAndPraiseActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        // The list sits inside the pull-to-refresh layout, and ptrList reaches it there, so counts
        // come from the adapter rather than from laid-out children.
        final ListView list = ptrList(screen.findViewById(R.id.ptrLayout));
        waitFor("comment row", () -> list.getAdapter().getCount() == 1);
        // Building the row straight from the adapter with a null convertView checks the bound text
        // without depending on layout or scrolling.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("钓友0002", text(row, R.id.tv_user_name));
        assertEquals("好大的鱼", text(row, R.id.tv_message));
        assertEquals("今天的鱼获", text(row, R.id.tv_title));

        list.performItemClick(row, 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The post id travels as a long extra under "post_id", and 0 is the default, so a missing
        // extra fails against the real tid.
        assertEquals(tid, opened.getLongExtra("post_id", 0));
        // Tapping the row also marks the comment read on the server, which the unread count
        // reaching 0 confirms.
        waitFor("note read", () -> api(HomeApi.class).getUnReadCount(UserHelper.getToken()).toBlocking().first().data == 0);
    }

    @Test
    public void systemNotificationsArePaged() {
        String fan = token("13800000002");
        long me = loginAs("13800000001", "secret1").id;
        UserApi users = api(UserApi.class);
        // Each follow followed by an unfollow leaves no follow behind but adds one notice, so the
        // loop yields 12 notices without changing who follows whom.
        for (int i = 0; i < 12; i++) {
            users.addFollow(fan, me).toBlocking().first();
            users.removeFollow(fan, me).toBlocking().first();
        }
        NotificationActivity screen = visible(NotificationActivity.class, NotificationActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        final ListView list = ptrList(screen.findViewById(R.id.ptrLayout));
        waitFor("first page", () -> list.getAdapter().getCount() >= 10);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("系统通知", text(row, R.id.tv_name));
        assertEquals("钓友0002 关注了你", text(row, R.id.tv_content));
        // The first page holds exactly 10 rows even though 13 notices exist, which pins the page
        // size at 10.
        assertEquals(10, list.getAdapter().getCount());
        // Selecting row 9, the last one loaded, is what triggers loading the next page.
        list.setSelection(9);
        // 12 follows and the welcome message
        waitFor("second page", () -> list.getAdapter().getCount() == 13);
        // Index 12 is the last of 13 rows, and it holds the registration notice, so notices are
        // listed newest first and the oldest comes last.
        assertEquals("注册成功，获得20积分", text(list.getAdapter().getView(12, null, list), R.id.tv_content));
    }

    @Test
    public void privateMessagesListShowsNamesFromTheServerAndOpensTheChat() {
        String other = token("13800000002");
        loginAs("13800000001", "secret1");
        String otherId = "" + idOf(other);
        RongIM.receiveMessage(ConversationType.PRIVATE, otherId, otherId, "在吗");
        MessageCenterActivity center = visible(MessageCenterActivity.class, MessageCenterActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        center.findViewById(R.id.ll_letter).performClick();
        final Activity chats = nextResolved(center);
        // The row text combines the sender's name from the server, the unread count and the last
        // message, so this wait also proves the name was fetched and not shown as the raw id.
        waitFor("the sender's name", () -> shown(chats).contains("钓友0002（1条未读）\n在吗|"));

        ListView list = find(chats.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity chat = nextResolved(chats);
        assertTrue(chat instanceof ConversationActivity);
        assertTrue(shown(chat).contains("钓友0002|"));
        assertTrue(shown(chat).contains("钓友0002：在吗"));
        send(chat, "在的");
        // The sent message is shown with the local user's own label, proving send reached the
        // conversation the list opened.
        assertTrue(shown(chat).contains("我：在的"));
    }

    @Test
    public void privateChatFromAProfileSendsAndShowsMessages() {
        String other = token("13800000002");
        loginAs("13800000001", "secret1");
        final long otherId = idOf(other);
        final Activity profile = visible(PersonalDetailsActivity.class,
                PersonalDetailsActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), otherId));
        waitFor("the profile", () -> shown(profile).contains("钓友0002"));
        profile.findViewById(R.id.tv_message).performClick();
        Activity chat = nextResolved(profile);
        assertTrue(chat instanceof ConversationActivity);
        // startsWith checks that the peer's name is the first visible text, which is the
        // conversation title.
        assertTrue(shown(chat).startsWith("钓友0002|"));
        send(chat, "周末约钓吗");
        assertTrue(shown(chat).contains("我：周末约钓吗|"));
        // The message is stored in the IM's private chat keyed by the other user's id as a string,
        // and index 0 is the first message of this fresh conversation.
        assertEquals("周末约钓吗", RongIM.getChat(ConversationType.PRIVATE, "" + otherId).messages.get(0).text);
        RongIM.receiveMessage(ConversationType.PRIVATE, "" + otherId, "" + otherId, "好啊");
        // A reply received after the screen is open shows up without reopening it.
        assertTrue(shown(chat).contains("钓友0002：好啊|"));
    }

    @Test
    public void screensNothingOpensAreDeclaredAndShowWhatTheirCodeShows() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Each of these screens is only opened here, through the manifest, so open also proves
        // every one of them is declared and resolvable.
        assertTrue(shown(open(SystemNotificationActivity.getLaunchIntent(app))).contains("系统通知|"));
        String trade = shown(open(TransactionNoticeActivity.getLaunchIntent(app)));
        // The full text is passed as the failure message, so a mismatch shows everything the
        // screen displayed.
        assertTrue(trade, trade.contains("交易通知|") && trade.contains("积分兑换：鱼竿一支|") && trade.contains("待发货|"));
        assertTrue(shown(open(AuditingActivity.getLaunchIntent(app))).contains("通过群聊|"));
        assertTrue(shown(open(ExceptionalUserNicknameActivity.getLaunchIntent(app))).contains("打赏的人|"));
    }

    @Test
    public void messageCenterBadgesFollowWhatWasReadAndEmptyCommentsListNothing() {
        String other = token("13800000002");
        loginAs("13800000001", "secret1");
        final CommentAndPraiseActivity none = visible(CommentAndPraiseActivity.class, CommentAndPraiseActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        // Waiting for refreshing to stop, rather than for a row count, is needed because an empty
        // answer never changes the count.
        waitFor("empty answer", () -> !((PtrFrameLayout) none.findViewById(R.id.ptrLayout)).isRefreshing());
        assertEquals(0, ptrList(none.findViewById(R.id.ptrLayout)).getAdapter().getCount());

        String otherId = "" + idOf(other);
        api(HomeApi.class).replayPost(post(UserHelper.getToken(), "鱼获", "", 1, ""), "赞", other, 0).toBlocking().first();
        RongIM.receiveMessage(ConversationType.PRIVATE, otherId, otherId, "在吗");
        // The controller is kept so the screen can later be paused and resumed like a user
        // returning to it.
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible();
        MessageCenterActivity center = controller.get();
        final TextView unread = center.findViewById(R.id.tv_unread_num);
        final TextView chats = center.findViewById(R.id.tv_chat_count);
        waitFor("unread count", () -> unread.getVisibility() == View.VISIBLE);
        // A single private message gives a chat badge of 1.
        assertEquals("1", chats.getText().toString());

        center.findViewById(R.id.ll_comment).performClick();
        final ListView comments = ptrList(nextResolved(center).findViewById(R.id.ptrLayout));
        waitFor("comment row", () -> comments.getAdapter().getCount() == 1);
        comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
        waitFor("note read", () -> api(HomeApi.class).getUnReadCount(UserHelper.getToken()).toBlocking().first().data == 0);
        // The badges are reloaded only when the screen resumes, so without this pause and resume
        // the comment badge would keep its old value.
        controller.pause().resume();
        waitFor("comment badge hidden", () -> unread.getVisibility() == View.GONE);

        center.findViewById(R.id.ll_letter).performClick();
        Activity list = nextResolved(center);
        ListView rows = find(list.getWindow().getDecorView(), ListView.class);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        nextResolved(list);
        // Opening the conversation from the list clears the chat badge on the still-running
        // message center with no resume, unlike the comment badge.
        assertEquals(View.GONE, chats.getVisibility());
    }

    // ---------------------------------------------------------------- group chats

    /** Creates a group owned by the given user; returns its id. */
    static long group(String token, String name) {
        // The coordinates and the description are fixed, so only the owner and the group name vary
        // between tests.
        api(GroupChatApi.class).creatGropChat(token, name, 30.6, 114.3, "周末一起钓鱼").toBlocking().first();
        // Takes the first group on page 1 of the token's managed groups. Each token here creates
        // at most one group per test, so that entry is the one just created.
        return api(GroupChatApi.class).getManageGroup(token, 1, 10).toBlocking().first().data.get(0).id;
    }

    static void join(String token, long groupId) {
        api(GroupChatApi.class).joinGroup(token, groupId, "想加入").toBlocking().first();
        // The request is approved by group id and applicant id, so joining needs no screen and no
        // owner login.
        api(GroupChatApi.class).passGroupChat(groupId, idOf(token)).toBlocking().first();
    }

    static List<GroupMemberBean> members(long groupId) {
        // Uses the logged-in user's token and an empty search text. The page size of 50 holds
        // every member of the three-member groups these tests build.
        return api(GroupChatApi.class).getGroupMember(UserHelper.getToken(), 1, 50, groupId, "").toBlocking().first().data;
    }

    static boolean isMember(long groupId, long uid) {
        // Scans by uid and returns on the first match; an empty member list yields false.
        for (GroupMemberBean m : members(groupId)) if (m.uid == uid) return true;
        return false;
    }

    static GroupChatActivity myGroups() {
        return visible(GroupChatActivity.class, GroupChatActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void myGroupsListsManagedAndJoinedGroupsChatsQuitsAndDissolves() {
        String owner = token("13800000002");
        loginAs("13800000001", "secret1");
        final long mine = group(UserHelper.getToken(), "我的钓友群");
        final long theirs = group(owner, "路亚群");
        join(UserHelper.getToken(), theirs);

        final GroupChatActivity screen = myGroups();
        final ListView managed = screen.findViewById(R.id.lv_manage_group);
        final ListView joined = screen.findViewById(R.id.lv_add_group);
        waitFor("both lists", () -> managed.getAdapter().getCount() == 1 && joined.getAdapter().getCount() == 1);
        assertEquals("我的钓友群", text(shownRow(managed, 0), R.id.tv_name));
        assertEquals("路亚群", text(shownRow(joined, 0), R.id.tv_name));

        // Tapping the joined group starts an activity, and reading its intent here consumes it.
        // nextResolved below therefore builds the managed group's chat and not this one.
        joined.performItemClick(shownRow(joined, 0), 0, 0);
        assertNotNull(shadowOf(screen).getNextStartedActivity()); // its chat is not shown, so the IM asks for its name later
        managed.performItemClick(shownRow(managed, 0), 0, 0);
        Activity chat = nextResolved(screen);
        assertTrue(chat instanceof ConversationActivity);
        // The conversation header shows the group name followed by the members entry.
        assertTrue(shown(chat).startsWith("我的钓友群|成员|"));
        // each tapped group names only itself to the IM
        assertEquals("路亚群", RongIM.getTitle(ConversationType.GROUP, "" + theirs));
        assertEquals("我的钓友群", RongIM.getTitle(ConversationType.GROUP, "" + mine));
        send(chat, "大家好");
        assertTrue(shown(chat).contains("我：大家好|"));

        shownRow(joined, 0).findViewById(R.id.tv_quit_group).performClick();
        // Quitting the only joined group hides the whole joined-groups section, not just its row.
        waitFor("quit", () -> screen.findViewById(R.id.ll_add_group).getVisibility() == View.GONE);
        assertEquals("退出成功", toast());
        assertTrue(api(GroupChatApi.class).getAddGroupList(UserHelper.getToken(), 1, 10).toBlocking().first().data.isEmpty());

        shownRow(managed, 0).findViewById(R.id.tv_close_group).performClick();
        // Dissolving asks for confirmation first, and the dialog shown latest is that
        // confirmation.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认解散群聊?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Dissolving the only managed group likewise hides the managed section, and the server
        // list being empty afterwards confirms it.
        waitFor("dissolved", () -> screen.findViewById(R.id.ll_manage_group).getVisibility() == View.GONE);
        assertEquals("解散成功", toast());
        assertTrue(api(GroupChatApi.class).getManageGroup(UserHelper.getToken(), 1, 10).toBlocking().first().data.isEmpty());
    }

    @Test
    public void groupChatMembersEntryOpensTheMemberList() {
        loginAs("13800000001", "secret1");
        long mine = group(UserHelper.getToken(), "我的钓友群");
        GroupChatActivity screen = myGroups();
        final ListView managed = screen.findViewById(R.id.lv_manage_group);
        waitFor("my group", () -> managed.getAdapter().getCount() == 1);
        managed.performItemClick(shownRow(managed, 0), 0, 0);
        Activity chat = nextResolved(screen);
        TextView entry = null;
        // Only touchable views are searched, and if several match, the loop keeps the last one.
        for (View v : chat.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "成员".equals(((TextView) v).getText().toString())) entry = (TextView) v;
        }
        entry.performClick();
        final Activity members = nextResolved(chat);
        assertTrue(members instanceof GroupChatMemberActivity);
        // The owner, user 0001, appears in the member list.
        waitFor("the owner listed", () -> shown(members).contains("钓友0001|"));
    }

    @Test
    public void joinRequestsArePassedOrRejected() {
        String b = token("13800000002");
        String c = token("13800000003");
        loginAs("13800000001", "secret1");
        long mine = group(UserHelper.getToken(), "我的钓友群");
        // User 0002 asks before user 0003, so 0003's newer request is listed first.
        api(GroupChatApi.class).joinGroup(b, mine, "想学路亚").toBlocking().first();
        api(GroupChatApi.class).joinGroup(c, mine, "新手求带").toBlocking().first();

        GroupChatActivity groupsScreen = myGroups();
        final ListView managed = groupsScreen.findViewById(R.id.lv_manage_group);
        waitFor("my group", () -> managed.getAdapter().getCount() == 1);
        shownRow(managed, 0).findViewById(R.id.tv_auditing).performClick();
        ThroughGroupChatActivity screen = (ThroughGroupChatActivity) nextResolved(groupsScreen);
        final ListView list = ptrList(screen.findViewById(R.id.ptrLayout));
        waitFor("two requests", () -> list.getAdapter().getCount() == 2);
        // newest first; the row names the applicant (slip C21)
        assertEquals("钓友0003", text(shownRow(list, 0), R.id.tv_name));
        assertEquals("申请理由:新手求带", text(shownRow(list, 0), R.id.tv_describe));
        assertEquals("钓友0002", text(shownRow(list, 1), R.id.tv_name));

        shownRow(list, 1).findViewById(R.id.tv_pass).performClick();
        waitFor("passed", () -> "已通过".equals(text(shownRow(list, 1), R.id.tv_status)));
        // Once the request is handled, its pass and reject controls under ll are hidden, and the
        // status text takes their place.
        assertEquals(View.GONE, shownRow(list, 1).findViewById(R.id.ll).getVisibility());
        assertTrue(isMember(mine, idOf(b)));
        // a row view of a handled request, reused for a pending one, shows no outcome
        View reused = list.getAdapter().getView(1, null, list);
        assertEquals("", text(list.getAdapter().getView(0, reused, list), R.id.tv_status));

        shownRow(list, 0).findViewById(R.id.tv_turn_down).performClick();
        waitFor("rejected", () -> "已驳回".equals(text(shownRow(list, 0), R.id.tv_status)));
        // A rejected applicant is not added to the group.
        assertTrue(!isMember(mine, idOf(c)));
    }

    @Test
    public void groupMembersSearchRemoveMuteAndUnmute() {
        String b = token("13800000002");
        String c = token("13800000003");
        loginAs("13800000001", "secret1");
        long mine = group(UserHelper.getToken(), "我的钓友群");
        join(b, mine);
        join(c, mine);

        GroupChatMemberActivity screen = visible(GroupChatMemberActivity.class, GroupChatMemberActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), mine));
        final ListView list = ptrList(screen.findViewById(R.id.ptrLayout));
        waitFor("three members", () -> list.getAdapter().getCount() == 3);
        // Row 0 is the owner, who is also the logged-in user, and gets no manage button; other
        // members do.
        assertEquals(View.GONE, shownRow(list, 0).findViewById(R.id.tv_manage).getVisibility());
        assertEquals(View.VISIBLE, shownRow(list, 1).findViewById(R.id.tv_manage).getVisibility());

        EditText search = screen.findViewById(R.id.et_search);
        // the user taps into the box (Robolectric keeps the focused view of an activity on its shadow)
        search.requestFocus();
        shadowOf(screen).setCurrentFocus(search);
        search.setText("0003");
        // The search runs on the Enter key and needs the box focused, which is why focus is set
        // both on the view and on the shadow above.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("search result", () -> list.getAdapter().getCount() == 1);
        assertEquals("钓友0003", text(shownRow(list, 0), R.id.tv_name));

        // mute, then unmute, the found member
        manage(list, 0, "禁言");
        waitFor("muted", () -> "禁言成功".equals(toast()));
        // Index 2 of the member list is user 0003, who joined last after the owner and user 0002;
        // isgag 1 marks a muted member.
        assertEquals(1, members(mine).get(2).isgag);
        // After muting, the list reloads, so the adapter's item reflects the new flag as well as
        // the server.
        waitFor("list reloaded", () -> ((GroupMemberBean) list.getAdapter().getItem(0)).isgag == 1);
        manage(list, 0, "取消禁言");
        waitFor("unmuted", () -> "解禁成功".equals(toast()));
        assertEquals(0, members(mine).get(2).isgag);
        waitFor("list reloaded", () -> ((GroupMemberBean) list.getAdapter().getItem(0)).isgag == 0);

        // Clearing the text and pressing Enter again searches with an empty keyword, which brings
        // back all 3 members.
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("all members", () -> list.getAdapter().getCount() == 3);
        // With all three listed, row 1 is user 0002, and removing them leaves 2 rows.
        manage(list, 1, "移除");
        waitFor("removed", () -> list.getAdapter().getCount() == 2);
        assertEquals(screen.getString(R.string.remove_success), toast());
        assertTrue(!isMember(mine, idOf(b)));
    }

    /** Taps the member's manage button, then the popup's item with the given text. */
    private static void manage(ListView list, int i, String item) {
        shownRow(list, i).findViewById(R.id.tv_manage).performClick();
        // Takes the popup shown last, which is the menu this tap just opened.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (View v : menu.getTouchables()) {
            if (v instanceof TextView && item.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        // When no item matches, the failure lists every visible text in the menu.
        throw new AssertionError("no " + item + " in " + shown(menu));
    }

    @Test
    public void myGroupsDissolveNeedsConfirmAndRefusalsShowTheServerMessage() {
        String owner = token("13800000002");
        loginAs("13800000001", "secret1");
        long mine = group(UserHelper.getToken(), "我的钓友群");
        long theirs = group(owner, "路亚群");
        join(UserHelper.getToken(), theirs);
        GroupChatActivity screen = myGroups();
        final ListView managed = screen.findViewById(R.id.lv_manage_group);
        final ListView joined = screen.findViewById(R.id.lv_add_group);
        waitFor("both lists", () -> managed.getAdapter().getCount() == 1 && joined.getAdapter().getCount() == 1);

        shownRow(managed, 0).findViewById(R.id.tv_close_group).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Runs the loop for 300 with a condition that never holds, giving any request the cancel
        // might have sent time to finish before the server is checked.
        runUntil(() -> false, 300);
        // After cancelling, the managed group is still the first one listed, so cancelling sends
        // no dissolve.
        assertEquals(mine, api(GroupChatApi.class).getManageGroup(UserHelper.getToken(), 1, 10).toBlocking().first().data.get(0).id);

        // the owner dissolves the group while it is still listed here
        api(GroupChatApi.class).closeGroup(owner, theirs).toBlocking().first();
        shownRow(joined, 0).findViewById(R.id.tv_quit_group).performClick();
        // Quitting a group that no longer exists shows the server's refusal text as a toast.
        waitFor("refusal", () -> "群聊不存在".equals(toast()));
    }

    @Test
    public void memberAndRequestRules() {
        String owner = token("13800000002");
        String c = token("13800000003");
        loginAs("13800000001", "secret1");
        final long theirs = group(owner, "路亚群");
        join(UserHelper.getToken(), theirs);
        join(c, theirs);

        // a member who is not the owner gets no manage buttons
        GroupChatMemberActivity screen = visible(GroupChatMemberActivity.class, GroupChatMemberActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), theirs));
        final ListView list = ptrList(screen.findViewById(R.id.ptrLayout));
        waitFor("three members", () -> list.getAdapter().getCount() == 3);
        // The logged-in user is a member but not the owner, so all three rows lack the manage
        // button, including the owner's own row.
        for (int i = 0; i < 3; i++) assertEquals(View.GONE, shownRow(list, i).findViewById(R.id.tv_manage).getVisibility());
        // a search that finds nobody empties the list
        EditText search = screen.findViewById(R.id.et_search);
        shadowOf(screen).setCurrentFocus(search);
        search.setText("没有这个人");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("empty result", () -> list.getAdapter().getCount() == 0);
        // An empty search result both clears the list and shows a toast.
        assertEquals("暂无数据", toast());

        // a request already handled elsewhere is refused with the server's message
        String d = token("13800000004");
        long mine = group(UserHelper.getToken(), "我的钓友群");
        api(GroupChatApi.class).joinGroup(d, mine, "想加入").toBlocking().first();
        ThroughGroupChatActivity requests = visible(ThroughGroupChatActivity.class, ThroughGroupChatActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), mine));
        final ListView rows = ptrList(requests.findViewById(R.id.ptrLayout));
        waitFor("the request", () -> rows.getAdapter().getCount() == 1);
        // The request is approved directly on the server while the screen still shows it as
        // pending.
        api(GroupChatApi.class).passGroupChat(mine, idOf(d)).toBlocking().first();
        shownRow(rows, 0).findViewById(R.id.tv_turn_down).performClick();
        waitFor("refusal", () -> "没有待审核的申请".equals(toast()));
        // The failed rejection leaves the earlier approval in place, so the applicant stays a
        // member.
        assertTrue(isMember(mine, idOf(d)));
    }
}
