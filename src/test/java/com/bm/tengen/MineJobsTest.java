/*
 * Robolectric tests that drive the Mine tab's screens against the stub server and check the
 * results on screen and on the server. Each test first seeds accounts, follows, posts, places or
 * collections through the API interfaces, then logs in as ME when it needs to. It then drives the
 * UI with clicks, dialogs and list rows, waits for asynchronous loads with waitFor, and finally
 * checks both the views and the server's answer. The static helpers find a fragment by type or by
 * pager position and wait for list rows, and the other tests share them. Most tests reach a screen
 * by opening the Mine tab and tapping a grid cell by index.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bm.tengen.model.api.*;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.entry.LoginActivity;
import com.bm.tengen.view.forum.ForumAreaActivity;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.mine.*;
import com.bm.tengen.view.mine.fans.*;
import com.bm.tengen.view.mine.fishingfiled.CollectedFishingFiledFragment;
import com.bm.tengen.view.mine.fishingfiled.MyFishingFieldActivity;
import com.bm.tengen.view.mine.fishingstore.CollectedFishingStoreFragment;
import com.bm.tengen.view.mine.fishingstore.MyFishingShopActivity;
import com.bm.tengen.view.mine.integral.IntegralShopActivity;
import com.bm.tengen.view.mine.message.GroupChatActivity;
import com.bm.tengen.view.mine.message.MessageCenterActivity;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.bm.tengen.view.setting.*;
import com.calmeto.photo.view.ImageSelectorActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubserver.StubServer;

/** Mine tab jobs: header, edit profile, follows and fans, my posts, my fields and shops, my collection, settings. */
public class MineJobsTest extends AppTestBase {

    static final String ME = "13800000001";

    // screen helpers

    /** The screen is touched, as a phone's is (Robolectric starts out of touch mode). */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /**
     * Returns the first fragment in the activity's support fragment manager that is an instance of
     * type. It throws an AssertionError rather than returning null, so a missing fragment fails
     * the test at the point of lookup.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Page i of the activity's R.id.viewPager. */
    static Fragment page(FragmentActivity a, int i) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<viewId>:<itemId>" naming, so
        // the lookup only finds pages that the adapter has already instantiated. With the default
        // item ids, i is the page position, and the result is null if that page was never created.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
    }

    static ListView listOf(Fragment f) {
        return find(f.getView(), ListView.class);
    }

    /**
     * Polls through waitFor until the adapter reports exactly count rows. Passing 0 therefore
     * waits for a list to empty, as the unfollow step does.
     */
    static void waitRows(final ListView list, final int count) {
        waitFor(count + " rows", () -> list.getAdapter().getCount() == count);
    }

    // 1. header and grid

    @Test
    public void headerShowsTheLoggedInUser() {
        // Two accounts follow ME and ME follows a third, so the header should show 2 fans and 1
        // follow.
        BaseData<User> me = account(ME);
        api(UserApi.class).addFollow(account("13800000002").token, me.data.id).toBlocking().first();
        api(UserApi.class).addFollow(account("13800000003").token, me.data.id).toBlocking().first();
        api(UserApi.class).addFollow(me.token, account("13800000004").data.id).toBlocking().first();
        loginAs(ME, "secret1");
        View root = root(mineTab());
        assertEquals("钓友0001", text(root, R.id.tv_user_name));
        assertEquals("V0", text(root, R.id.tv_level));
        assertEquals("20", text(root, R.id.tv_integral));
        assertEquals("2", text(root, R.id.tv_fanse));
        assertEquals("1", text(root, R.id.tv_follow));
    }

    /**
     * With no login, the header shows placeholders and zero counts. Each grid cell and each of the
     * avatar, follows and fans areas must start LoginActivity instead of its own screen.
     */
    @Test
    public void headerWhenLoggedOutAndEveryEntryAsksForLogin() {
        MainActivity main = mineTab();
        View root = root(main);
        assertEquals("请登录", text(root, R.id.tv_user_name));
        assertEquals("V0", text(root, R.id.tv_level));
        assertEquals("0", text(root, R.id.tv_integral));
        assertEquals("0", text(root, R.id.tv_fanse));
        assertEquals("0", text(root, R.id.tv_follow));
        GridView grid = main.findViewById(R.id.gv);
        for (int i = 0; i < grid.getCount(); i++) {
            grid.performItemClick(null, i, i);
            // next is called once per click, so each of the grid's items must start its own
            // LoginActivity.
            next(main, LoginActivity.class);
        }
        for (int id : new int[]{R.id.iv_img, R.id.ll_follow, R.id.ll_fans}) {
            clickOnScreen(main.findViewById(id));
            next(main, LoginActivity.class);
        }
    }

    @Test
    public void gridEntriesOpenTheirScreensWhenLoggedIn() {
        loginAs(ME, "secret1");
        MainActivity main = mineTab();
        GridView grid = main.findViewById(R.id.gv);
        // The expected screens are listed in grid order, so index i of this array must match grid
        // position i. The other tests rely on the same order when they click cells 1, 2, 3, 4 and
        // 8 directly.
        Class[] screens = {MessageCenterActivity.class, MyPostActivity.class, MyFishingFieldActivity.class,
                MyFishingShopActivity.class, MyCollectionActivity.class, GroupChatActivity.class,
                IntegralShopActivity.class, DraftsActivity.class, SettingActivity.class};
        assertEquals(screens.length, grid.getCount());
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            // getNextStartedActivity consumes one intent per call, so this checks that each click
            // started exactly the screen at the same index.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // When logged in, the avatar opens the profile editor rather than the login screen.
        clickOnScreen(main.findViewById(R.id.iv_img));
        next(main, EditDataActivity.class);
    }

    // 2. edit profile

    @Test
    public void editProfileSavesEachFieldOnTheServerAndShowsIt() throws Exception {
        loginAs(ME, "secret1");
        MainActivity main = mineTab();
        clickOnScreen(main.findViewById(R.id.iv_img));
        // The profile editor is reached through the Mine tab's avatar, the same path a user takes.
        final EditDataActivity edit = next(main, EditDataActivity.class);
        final View screen = root(edit);

        clickOnScreen(edit.findViewById(R.id.ll_nickName));
        // The nickname is entered in the EditText of the AlertDialog that the row opens, and it is
        // saved with the positive button.
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(nameDialog.getWindow().getDecorView(), EditText.class).setText("湖边老王");
        clickOnScreen(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("nickname", () -> "湖边老王".equals(text(screen, R.id.tv_nickname)));

        clickOnScreen(edit.findViewById(R.id.ll_sex));
        // The sex choice comes from a popup window, not a dialog, so its content view is taken
        // from the application's latest popup.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "女");
        waitFor("sex", () -> "女".equals(text(screen, R.id.tv_sex)));

        clickOnScreen(edit.findViewById(R.id.ll_age));
        // The age row opens a dialog with a DatePicker. Setting 1 January 1990 makes the shown age
        // the current year minus 1990.
        find(dialog(), DatePicker.class).updateDate(1990, 0, 1);
        clickText(dialog(), "确定");
        // The expected age is computed from the system calendar in the same way, so a year Y gives
        // Y-1990 followed by the age suffix.
        final String age = (Calendar.getInstance().get(Calendar.YEAR) - 1990) + "岁";
        waitFor("age", () -> age.equals(text(screen, R.id.tv_age)));

        clickOnScreen(edit.findViewById(R.id.ll_address));
        // Wheel 0 starts at the first province. Turning wheels 1 and 2 by one step each picks the
        // second city and the second district, and the test expects these three values joined
        // without separators.
        assertEquals("湖北省", wheel(0).getDisplayedValues()[0]);
        turn(wheel(1), 1);
        turn(wheel(2), 1);
        clickText(dialog(), "确定");
        waitFor("region", () -> "湖北省宜昌市夷陵区".equals(text(screen, R.id.tv_address)));

        // the avatar: a picture in the public Pictures folder, picked and uploaded
        picture("fish.png");
        // Both permissions are granted up front so the image selector can open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        clickOnScreen(edit.findViewById(R.id.iv_img));
        ImageSelectorActivity selector = next(edit, ImageSelectorActivity.class);
        GridView images = find(root(selector), GridView.class);
        // Exactly one image is expected, the one that picture placed in the Pictures folder.
        assertEquals(1, images.getCount());
        images.performItemClick(null, 0, 0);
        // The upload is asynchronous. The stored user's avatar path gains "/uploads/" only after
        // the server has accepted the file.
        waitFor("avatar saved", () -> UserHelper.getSavedUser().avatar.contains("/uploads/"));

        // The profile is re-read from the server, so every assertion below checks saved data
        // rather than the local view.
        User saved = api(UserApi.class).getUserInfo(UserHelper.getToken()).toBlocking().first().data;
        assertEquals("湖边老王", saved.user_nicename);
        // The server stores the choice made from the sex popup as the code 2.
        assertEquals(2, saved.sex);
        assertEquals(age, saved.age + "岁");
        assertEquals("湖北省宜昌市夷陵区", saved.address);
        // The locally saved user and the server must agree on the avatar path.
        assertEquals(saved.avatar, UserHelper.getSavedUser().avatar);
        // A newly built Mine tab must show the new nickname in its header.
        assertEquals("湖边老王", text(root(mineTab()), R.id.tv_user_name));
    }

    @Test
    public void tooLongNicknameIsRefusedWithTheServersMessage() {
        loginAs(ME, "secret1");
        // The editor is built directly instead of through the Mine tab, because this test only
        // needs the nickname dialog.
        EditDataActivity edit = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        clickOnScreen(edit.findViewById(R.id.ll_nickName));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name has 17 characters (10 plus 7), one more than the 16 allowed by the server's
        // message below.
        find(d.getWindow().getDecorView(), EditText.class).setText("一二三四五六七八九十一二三四五六七");
        clickOnScreen(d.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("refusal", () -> "昵称为1-16个字".equals(toast()));
        // After the refusal, the screen keeps the old nickname.
        assertEquals("钓友0001", text(root(edit), R.id.tv_nickname));
    }

    // 3. follows and fans

    @Test
    public void followsAndFans() {
        // a is followed by ME, and b follows ME. This gives one row on each of the follows and
        // fans pages.
        BaseData<User> a = account("13800000002"), b = account("13800000003");
        User me = loginAs(ME, "secret1");
        String token = UserHelper.getToken();
        api(UserApi.class).addFollow(token, a.data.id).toBlocking().first();
        api(UserApi.class).addFollow(b.token, me.id).toBlocking().first();
        MainActivity main = mineTab();

        clickOnScreen(main.findViewById(R.id.ll_follow));
        FansActivity follows = next(main, FansActivity.class);
        // Follows and fans are both shown by FansActivity, and each list lives in its own
        // fragment.
        ListView list = listOf(fragment(follows, FollowUserFragment.class));
        waitRows(list, 1);
        View row = shownRow(list, 0);
        assertEquals("钓友0002", text(row, R.id.tv_name));
        assertEquals("已关注", text(row, R.id.tv_follow));
        clickRow(list, 0);
        // Tapping the row body opens the followed user's profile. Its name is loaded
        // asynchronously, so the test waits for it.
        final PersonalDetailsActivity profile = next(follows, PersonalDetailsActivity.class);
        waitFor("profile", () -> "钓友0002".equals(text(root(profile), R.id.tv_name)));
        // The row captured before opening the profile is still the list's row, so tapping its
        // follow label unfollows a. The list then empties and the server's follow list becomes
        // empty.
        clickOnScreen(row.findViewById(R.id.tv_follow));
        waitRows(list, 0);
        assertTrue(api(UserApi.class).getFollowUserList(token, 1, 20).toBlocking().first().data.isEmpty());

        clickOnScreen(main.findViewById(R.id.ll_fans));
        FansActivity fans = next(main, FansActivity.class);
        TabLayout tabs = fans.findViewById(R.id.tabLayout);
        // Opened from the fans area, the same activity starts on tab 1, the fans tab.
        assertEquals(1, tabs.getSelectedTabPosition());
        final ListView fansList = listOf(fragment(fans, FanseUserFragment.class));
        waitRows(fansList, 1);
        // Because ME does not follow b yet, the fan row offers to follow back.
        assertEquals("加关注", text(shownRow(fansList, 0), R.id.tv_follow));
        clickOnScreen(shownRow(fansList, 0).findViewById(R.id.tv_follow));
        waitFor("followed back", () -> "已关注".equals(text(shownRow(fansList, 0), R.id.tv_follow)));
        assertEquals("关注成功", toast());
        // Once the follow-back finishes, the fans page's pull-to-refresh layout must not be left
        // refreshing.
        assertFalse(((PtrFrameLayout) fragment(fans, FanseUserFragment.class).getView().findViewById(R.id.ptrLayout)).isRefreshing());
        // The server's follow list now starts with b, the user who was followed back.
        assertEquals(b.data.id, api(UserApi.class).getFollowUserList(token, 1, 20).toBlocking().first().data.get(0).uid);
        // each tab keeps its own icon pair (slip C28)
        assertEquals(R.mipmap.tab_add_a, icon(tabs, 1));
        // On the first screen, tab 1 is selected, so it shows its selected icon and tab 0 shows
        // its other icon. After tab 0 is selected, the two swap.
        assertEquals(R.mipmap.tab_attention_b, icon(tabs, 0));
        tabs.getTabAt(0).select();
        assertEquals(R.mipmap.tab_attention, icon(tabs, 0));
        assertEquals(R.mipmap.tab_add_b, icon(tabs, 1));
    }

    /**
     * Reads which drawable resource the tab's custom icon view was created from, using
     * Robolectric's drawable shadow.
     */
    static int icon(TabLayout tabs, int i) {
        android.widget.ImageView iv = tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_img);
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    // 4. my posts

    @Test
    public void myPostsPublishedRepliedAndFollowed() {
        // a publishes two posts under board 6. ME publishes one, replies to the first of a's posts
        // and collects the second. This gives one row on each of the three tabs.
        BaseData<User> a = account("13800000002");
        long replied = post(a.token, "别人的鲤鱼", "", 6, "");
        long collected = post(a.token, "收藏的路亚", "", 6, "");
        loginAs(ME, "secret1");
        String token = UserHelper.getToken();
        long mine = post(token, "我的鲫鱼", "", 6, "");
        api(HomeApi.class).replayPost(replied, "好帖", token, 0).toBlocking().first();
        api(ShopApi.class).addPostCollect(token, collected, 1).toBlocking().first();
        MainActivity main = mineTab();
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, 1, 1);
        // Grid cell 1 opens MyPostActivity, following the order checked in
        // gridEntriesOpenTheirScreensWhenLoggedIn.
        MyPostActivity posts = next(main, MyPostActivity.class);
        ListView published = listOf(page(posts, 0));
        waitRows(published, 1);
        assertEquals("我的鲫鱼", text(shownRow(published, 0), R.id.tv_title));
        clickRow(published, 0);
        Intent open = shadowOf(posts).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(mine, open.getLongExtra("post_id", 0));
        assertTrue(open.getBooleanExtra("is_mine", false));

        TabLayout tabs = posts.findViewById(R.id.tabLayout);
        // Selecting a tab lets the pager create that page before page looks it up by position.
        tabs.getTabAt(1).select();
        ListView repliedList = listOf(page(posts, 1));
        waitRows(repliedList, 1);
        assertEquals("别人的鲤鱼", text(shownRow(repliedList, 0), R.id.tv_title));
        clickRow(repliedList, 0);
        open = shadowOf(posts).getNextStartedActivity();
        assertEquals(replied, open.getLongExtra("post_id", 0));
        assertFalse(open.getBooleanExtra("is_mine", false));

        tabs.getTabAt(2).select();
        ListView followed = listOf(page(posts, 2));
        waitRows(followed, 1);
        assertEquals("收藏的路亚", text(shownRow(followed, 0), R.id.tv_title));
    }

    @Test
    public void myPostsPagesKeepTheirTabWhenRecreated() {
        long replied = post(account("13800000002").token, "别人的鲤鱼", "", 6, "");
        loginAs(ME, "secret1");
        api(HomeApi.class).replayPost(replied, "好帖", UserHelper.getToken(), 0).toBlocking().first();
        // recreate destroys and rebuilds the activity. The restored pager must still have a
        // replied-posts fragment at position 1, and it must load the reply again.
        MyPostActivity posts = Robolectric.buildActivity(MyPostActivity.class).setup().recreate().get();
        ListView repliedList = listOf(page(posts, 1));
        waitRows(repliedList, 1);
        assertEquals("别人的鲤鱼", text(shownRow(repliedList, 0), R.id.tv_title));
    }

    // 5. my fields and shops

    @Test
    public void myFieldsAndShopsListOnlyMineAndOpenAsOwner() {
        // Another user's field sits at the same spot, so a single row in ME's list shows that only
        // ME's own places are listed.
        place(account("13800000002").token, 1, "别人的钓场", 30.5, 114.3);
        loginAs(ME, "secret1");
        String token = UserHelper.getToken();
        // Place type 1 is a field and type 2 is a shop, and each returned id is later compared
        // with the opened screen's extra.
        long field = place(token, 1, "东湖钓场", 30.5, 114.3);
        long store = place(token, 2, "老王渔具", 30.5, 114.3);
        MainActivity main = mineTab();
        GridView grid = main.findViewById(R.id.gv);

        // Cells 2 and 3 of the grid open the field and shop lists.
        grid.performItemClick(null, 2, 2);
        MyFishingFieldActivity fields = next(main, MyFishingFieldActivity.class);
        ListView list = find(root(fields), ListView.class);
        waitRows(list, 1);
        assertNotNull(findText(shownRow(list, 0), "东湖钓场"));
        clickRow(list, 0);
        Intent open = shadowOf(fields).getNextStartedActivity();
        assertEquals(FishingFiledIntroducedActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(field, open.getLongExtra("filed_id", 0));
        // Both detail screens are started with is_mine true, because the lists show the user's own
        // places.
        assertTrue(open.getBooleanExtra("is_mine", false));

        grid.performItemClick(null, 3, 3);
        MyFishingShopActivity shops = next(main, MyFishingShopActivity.class);
        list = find(root(shops), ListView.class);
        waitRows(list, 1);
        assertNotNull(findText(shownRow(list, 0), "老王渔具"));
        clickRow(list, 0);
        open = shadowOf(shops).getNextStartedActivity();
        assertEquals(FishingShopIntroducedActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(store, open.getLongExtra("shop_id", 0));
        assertTrue(open.getBooleanExtra("is_mine", false));
    }

    // 6. my collection

    @Test
    public void myCollectionShowsCollectedPostsFieldsAndShops() {
        BaseData<User> a = account("13800000002");
        long tid = post(a.token, "收藏的帖子", "", 6, "");
        long field = place(a.token, 1, "收藏的钓场", 30.5, 114.3);
        long store = place(a.token, 2, "收藏的渔具店", 30.5, 114.3);
        loginAs(ME, "secret1");
        String token = UserHelper.getToken();
        // Posts are collected with addPostCollect using type 1, while the field and the shop use
        // addCollect with types 2 and 3.
        api(ShopApi.class).addPostCollect(token, tid, 1).toBlocking().first();
        api(ShopApi.class).addCollect(token, field, 2).toBlocking().first();
        api(ShopApi.class).addCollect(token, store, 3).toBlocking().first();
        MainActivity main = mineTab();
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, 4, 4);
        // Grid cell 4 opens the collection screen, which holds one fragment each for posts, fields
        // and shops. All three are looked up by type, without selecting tabs.
        MyCollectionActivity collection = next(main, MyCollectionActivity.class);

        ListView posts = listOf(fragment(collection, FollowPostFragmentFragment.class));
        waitRows(posts, 1);
        View row = shownRow(posts, 0);
        assertNotNull(findText(row, "收藏的帖子"));
        clickRow(posts, 0);
        assertEquals(tid, shadowOf(collection).getNextStartedActivity().getLongExtra("post_id", 0));
        // the board chip opens the post's own board (slip C7)
        clickOnScreen(row.findViewById(R.id.ll_area));
        Intent board = shadowOf(collection).getNextStartedActivity();
        assertEquals(ForumAreaActivity.class.getName(), board.getComponent().getClassName());
        // The board id 6 is the one given to post when the collected post was created.
        assertEquals(6L, board.getLongExtra("fid", 0));
        assertEquals("钓技交流", board.getStringExtra("title"));

        ListView fields = listOf(fragment(collection, CollectedFishingFiledFragment.class));
        waitRows(fields, 1);
        assertNotNull(findText(shownRow(fields, 0), "收藏的钓场"));
        clickRow(fields, 0);
        assertEquals(field, shadowOf(collection).getNextStartedActivity().getLongExtra("filed_id", 0));

        ListView shops = listOf(fragment(collection, CollectedFishingStoreFragment.class));
        waitRows(shops, 1);
        assertNotNull(findText(shownRow(shops, 0), "收藏的渔具店"));
        clickRow(shops, 0);
        assertEquals(store, shadowOf(collection).getNextStartedActivity().getLongExtra("shop_id", 0));
    }

    // 7. settings

    @Test
    public void settingsAboutHelpAndFeedback() {
        loginAs(ME, "secret1");
        MainActivity main = mineTab();
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, 8, 8);
        SettingActivity settings = next(main, SettingActivity.class);

        clickOnScreen(settings.findViewById(R.id.tv_about_us));
        final AboutUsActivity about = next(settings, AboutUsActivity.class);
        // The about and help pages show server-supplied HTML in a WebView. The test waits until
        // the loaded HTML contains each page's heading.
        waitFor("about text", () -> html(find(root(about), WebView.class)).contains("关于我们"));

        clickOnScreen(settings.findViewById(R.id.tv_help_centre));
        final HelpCentreActivity help = next(settings, HelpCentreActivity.class);
        waitFor("help text", () -> html(find(root(help), WebView.class)).contains("帮助中心"));

        clickOnScreen(settings.findViewById(R.id.tv_free_back));
        final FreeBackActivity feedback = next(settings, FreeBackActivity.class);
        // Submitting with an empty content field must only show a toast, without sending anything.
        clickOnScreen(feedback.findViewById(R.id.bt_submit));
        assertEquals("请输入内容", toast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜钓专区");
        clickOnScreen(feedback.findViewById(R.id.bt_submit));
        // A successful submit finishes the activity, and the stub server records the text that it
        // received.
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("希望增加夜钓专区", StubServer.lastFeedback());
    }

    @Test
    public void changePhoneWithACode() {
        loginAs(ME, "secret1");
        // The settings screen is started directly, without the Mine tab.
        SettingActivity settings = start(SettingActivity.class);
        clickOnScreen(settings.findViewById(R.id.tv_change_phone));
        final ChangePhoneActivity change = next(settings, ChangePhoneActivity.class);
        assertEquals("当前手机号：138****0001", text(root(change), R.id.tv_phone));
        EditText mobile = change.findViewById(R.id.et_mobile), code = change.findViewById(R.id.et_verify_code);

        // The number has only 7 digits, so requesting a code is refused locally.
        mobile.setText("1390000");
        clickOnScreen(change.findViewById(R.id.tv_get_verify_code));
        assertEquals(change.getString(R.string.please_input_correct_mobile), toast());
        mobile.setText("13900000009");
        code.setText("123456");
        // The number and the code are both filled in, but no code has been requested yet, so
        // submitting is refused.
        clickOnScreen(change.findViewById(R.id.bt_submit));
        assertEquals("请获取验证码", toast());

        clickOnScreen(change.findViewById(R.id.tv_get_verify_code));
        // The test waits for both the stub server's record of the code and the confirmation toast,
        // since either can come first.
        waitFor("code sent", () -> StubServer.lastCode("13900000009") != null && "验证码已发送".equals(toast()));
        String right = StubServer.lastCode("13900000009");
        // The wrong code is chosen to always differ from the real one: "111111" when the real code
        // is "000000", and "000000" otherwise.
        code.setText(right.equals("000000") ? "111111" : "000000");
        clickOnScreen(change.findViewById(R.id.bt_submit));
        waitFor("wrong code", () -> "验证码错误".equals(toast()));

        code.setText(right);
        clickOnScreen(change.findViewById(R.id.bt_submit));
        waitFor("phone changed", change::isFinishing);
        assertEquals("手机号更换成功", toast());
        // After success, the phone number is updated both in the locally saved user and on the
        // server.
        assertEquals("13900000009", UserHelper.getSavedUser().mobile);
        assertEquals("13900000009", api(UserApi.class).getUserInfo(UserHelper.getToken()).toBlocking().first().data.mobile);
        // Logging in with the old number and the old password must return status 0 from the
        // server.
        assertEquals(0, api(UserApi.class).login(ME, "secret1").toBlocking().first().status);
    }

    @Test
    public void changePhoneRefusesANumberInUse() {
        // The target number is registered first, so asking for a code to move to it is refused by
        // the server.
        account("13900000009");
        loginAs(ME, "secret1");
        ChangePhoneActivity change = start(ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.et_mobile)).setText("13900000009");
        clickOnScreen(change.findViewById(R.id.tv_get_verify_code));
        waitFor("refusal", () -> "该手机号已注册".equals(toast()));
    }
}
