/*
 * Robolectric tests for the Forum tab of MainActivity and the board screens it opens, driven
 * through real clicks, touches and tab selection. Each test seeds posts, places or follows through
 * the API helpers and logs a user in where needed. It then opens a screen and polls with waitFor
 * until the shown rows match the expected order. The helpers forumTab, pull, title, boardList and
 * openBoard share no state. Most tests depend on forumTab, which picks the Forum tab, or on
 * openBoard, which builds on it and also sets the device position first.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.forum.AceAreaActivity;
import com.bm.tengen.view.forum.FishingFiledAreaActivity;
import com.bm.tengen.view.forum.FishingStoreAreaActivity;
import com.bm.tengen.view.forum.ForumAreaActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class ForumJobsTest extends AppTestBase {

    private static MainActivity forumTab() {
        // visible() attaches the window so the tab views are laid out and can take clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        return main;
    }

    /** Pulls the list down past the header and lets go, as a finger does. */
    private static void pull(View ptr) {
        // Every event shares this down time t, so the four moves and the up are read as one
        // gesture.
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        // From y 10 to 400 the finger travels 390 px, which is meant to reach past the header
        // height.
        float[] ys = {10, 60, 200, 400};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The first event is a DOWN and the rest are MOVEs, at 0, 20, 40 and 60 ms after t.
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, ys[i], 0));
        }
        // The UP comes at 100 ms, after the last move, and at the same y of 400.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** The title a NavBar shows. */
    private static String title(View nav) {
        // Assumes the NavBar's child at index 1 is the TextView holding the title.
        return ((TextView) ((ViewGroup) nav).getChildAt(1)).getText().toString();
    }

    @Test
    public void boardsGridOpensEachBoardByItsType() {
        MainActivity main = forumTab();
        // The grid belongs to the forum header, so it is looked up only once it exists.
        waitFor("forum header", () -> main.findViewById(R.id.gridView) != null);
        final AbsListView grid = main.findViewById(R.id.gridView);
        // Waiting for exactly 8 names keeps the order check below from running on a half-filled
        // grid.
        waitFor("boards", () -> rows(grid, R.id.tv_name).size() == 8);
        assertEquals(Arrays.asList("图文", "视频", "钓场", "渔具店", "高手", "钓技交流", "渔具交流", "野钓路亚"), rows(grid, R.id.tv_name));
        clickRowShowing(grid, R.id.tv_name, "钓技交流");
        ForumAreaActivity area = next(main, ForumAreaActivity.class);
        assertEquals("钓技交流", title(area.findViewById(R.id.nvb)));
        // The grid stays on main, so each board is tapped from the same screen right after the
        // previous launch is checked.
        clickRowShowing(grid, R.id.tv_name, "钓场");
        next(main, FishingFiledAreaActivity.class);
        clickRowShowing(grid, R.id.tv_name, "渔具店");
        next(main, FishingStoreAreaActivity.class);
        clickRowShowing(grid, R.id.tv_name, "高手");
        next(main, AceAreaActivity.class);
    }

    @Test
    public void forumTabShowsHotNewAndFollowedPosts() {
        String a = token("13800000011");
        // The post helper's fourth argument places the two posts under 6 and 8, so they land on
        // different boards.
        long crucian = post(a, "鲫鱼大丰收", "", 6, "");
        long bass = post(a, "路亚黑鱼", "", 8, "");
        loginAs("13800000012", "secret1");
        // Collecting the first post as the logged-in user is what makes it the only row in the
        // followed list; status 1 confirms the call succeeded.
        assertEquals(1, api(ShopApi.class).addPostCollect(UserHelper.getToken(), crucian, 1).toBlocking().first().status);
        MainActivity main = forumTab();
        waitFor("forum list", () -> main.findViewById(R.id.rl_new) != null);
        final AbsListView posts = ptrList(main.findViewById(R.id.ptr_home));
        waitFor("hot posts", () -> rows(posts, R.id.post_title).equals(Arrays.asList("鲫鱼大丰收", "路亚黑鱼")));
        main.findViewById(R.id.rl_new).performClick();
        // The new tab shows the later post, 路亚黑鱼, first, which is the opposite of the hot order.
        waitFor("new posts", () -> rows(posts, R.id.post_title).equals(Arrays.asList("路亚黑鱼", "鲫鱼大丰收")));
        main.findViewById(R.id.rl_follow).performClick();
        waitFor("followed posts", () -> rows(posts, R.id.post_title).equals(Arrays.asList("鲫鱼大丰收")));
        clickRowShowing(posts, R.id.post_title, "鲫鱼大丰收");
        // The row click must start the post whose id post returned for crucian.
        assertEquals(crucian, startedPost(main));
    }

    @Test
    public void boardPostsShowHotNewFollowedAndPullReloadsPageOne() {
        String a = token("13800000021");
        long first = post(a, "台钓鲫鱼心得", "", 6, "");
        post(a, "海竿钓法", "", 6, "");
        // This post uses 8, not 6, so it must not appear on the board opened below.
        post(a, "路亚黑鱼", "", 8, "");
        loginAs("13800000022", "secret1");
        assertEquals(1, api(ShopApi.class).addPostCollect(UserHelper.getToken(), first, 1).toBlocking().first().status);
        ForumAreaActivity area = openBoard("钓技交流", ForumAreaActivity.class);
        // Page 0 of the board's ViewPager is the hot list, page 1 the new list and page 2 the
        // followed list.
        AbsListView hot = boardList(area, 0);
        waitFor("hot board posts", () -> rows(hot, R.id.post_title).equals(Arrays.asList("台钓鲫鱼心得", "海竿钓法")));
        ((TabLayout) area.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AbsListView latest = boardList(area, 1);
        waitFor("new board posts", () -> rows(latest, R.id.post_title).equals(Arrays.asList("海竿钓法", "台钓鲫鱼心得")));
        ((TabLayout) area.findViewById(R.id.tabLayout)).getTabAt(2).select();
        AbsListView followed = boardList(area, 2);
        waitFor("followed board posts", () -> rows(followed, R.id.post_title).equals(Arrays.asList("台钓鲫鱼心得")));
        clickRowShowing(followed, R.id.post_title, "台钓鲫鱼心得");
        assertEquals(first, startedPost(area));

        // A post added after the lists loaded can only show after a reload.
        post(a, "夜钓技巧", "", 6, "");
        // The parent of the list is the pull-to-refresh frame that takes the gesture.
        pull((View) latest.getParent());
        waitFor("reloaded page one", () -> rows(latest, R.id.post_title).get(0).equals("夜钓技巧"));
    }

    @Test
    public void boardListLoadsTheNextPageAtTheBottomAndHintsWhenEmpty() {
        String a = token("13800000071");
        // Eleven posts on board 7 fill one page of 10 and leave 1 for page two.
        for (int i = 1; i <= 11; i++) post(a, "渔具" + i, "", 7, "");
        ForumAreaActivity area = Robolectric.buildActivity(ForumAreaActivity.class,
                ForumAreaActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "渔具交流", 7)).setup().get();
        AbsListView hot = boardList(area, 0);
        waitFor("first page", () -> rows(hot, R.id.post_title).size() == 10);
        // Selecting row 9, the last of page one, brings the list end into view, which triggers the
        // next page.
        hot.setSelection(9);
        waitFor("second page", () -> rows(hot, R.id.post_title).size() == 11);
        assertEquals("渔具1", rows(hot, R.id.post_title).get(10));

        // No post in this test uses 8, so this board loads empty and shows the hint toast.
        Robolectric.buildActivity(ForumAreaActivity.class,
                ForumAreaActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "野钓路亚", 8)).setup();
        waitFor("empty hint", () -> "暂无数据".equals(toast()));
    }

    @Test
    public void boardPostsStayTheBoardsAfterTheScreenIsRecreated() {
        String a = token("13800000072");
        post(a, "渔具1", "", 7, "");
        post(a, "钓技1", "", 6, "");
        // One post is seeded on 7 and one on 6; only the one on 7 belongs to the board launched
        // here.
        ActivityController<ForumAreaActivity> c = Robolectric.buildActivity(ForumAreaActivity.class,
                ForumAreaActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "渔具交流", 7)).setup();
        c.recreate(); // as after a rotation: the system makes the pages anew
        // After recreate, the list must be read from the new activity, c.get(), not from the old
        // one.
        AbsListView hot = boardList(c.get(), 0);
        waitFor("board posts", () -> rows(hot, R.id.post_title).equals(Arrays.asList("渔具1")));
    }

    private static AbsListView boardList(ForumAreaActivity area, int page) {
        // FragmentPagerAdapter tags each fragment as android:switcher:<pager id>:<position>, so
        // the fragment for a page is found without touching the adapter.
        String tag = "android:switcher:" + R.id.viewPager + ":" + page;
        waitFor("board page " + page, () -> area.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return ptrList(area.getSupportFragmentManager().findFragmentByTag(tag).getView());
    }

    @Test
    public void fishingFieldZoneListsFieldsNearTheSavedLocation() {
        String a = token("13800000031");
        // The second argument 1 marks a fishing field and 2 a tackle shop.
        place(a, 1, "远郊钓场", 31.2, 114.9);
        place(a, 1, "东湖钓场", 30.56, 114.37);
        place(a, 2, "东湖渔具店", 30.56, 114.37);
        FishingFiledAreaActivity zone = openBoard("钓场", FishingFiledAreaActivity.class);
        AbsListView grid = ptrList(zone.findViewById(R.id.ptrLayout));
        // The field at the device's own position sorts first with 0.00KM; the far field comes
        // second and the shop never shows.
        waitFor("fields", () -> rows(grid, R.id.tv_name).equals(Arrays.asList("东湖钓场", "远郊钓场")));
        assertEquals("0.00KM", rows(grid, R.id.tv_distance).get(0));
        clickRowShowing(grid, R.id.tv_name, "东湖钓场");
        Intent i = shadowOf(zone).getNextStartedActivity();
        assertEquals(FishingFiledIntroducedActivity.class.getName(), i.getComponent().getClassName());
        // The extra must carry the id of the tapped field, looked up by type and name.
        assertEquals(placeId(1, "东湖钓场"), i.getLongExtra("filed_id", -1));
    }

    @Test
    public void tackleShopZoneListsShopsNearTheSavedLocation() {
        String a = token("13800000041");
        place(a, 2, "汉口渔具", 30.7, 114.3);
        place(a, 2, "东湖渔具店", 30.56, 114.37);
        place(a, 1, "东湖钓场", 30.56, 114.37);
        FishingStoreAreaActivity zone = openBoard("渔具店", FishingStoreAreaActivity.class);
        AbsListView list = ptrList(zone.findViewById(R.id.ptrLayout));
        // The shop at the device's position comes before the one at 30.7, 114.3; the field at the
        // same spot is left out.
        waitFor("shops", () -> rows(list, R.id.tv_name).equals(Arrays.asList("东湖渔具店", "汉口渔具")));
        clickRowShowing(list, R.id.tv_name, "汉口渔具");
        Intent i = shadowOf(zone).getNextStartedActivity();
        assertEquals(FishingShopIntroducedActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(placeId(2, "汉口渔具"), i.getLongExtra("shop_id", -1));
    }

    /** Sets the device at the East Lake, starts the app (which saves the fix) and taps the board on the Forum tab. */
    private static <T extends Activity> T openBoard(String board, Class<T> cls) {
        // The position is set before forumTab starts the app, which, as the method comment says,
        // saves the fix that the field and shop zones later read.
        setDevicePosition(30.56, 114.37);
        MainActivity main = forumTab();
        waitFor("forum header", () -> main.findViewById(R.id.gridView) != null);
        AbsListView grid = main.findViewById(R.id.gridView);
        // Waits only until this board is present rather than for all 8 boards.
        waitFor("boards", () -> rows(grid, R.id.tv_name).contains(board));
        clickRowShowing(grid, R.id.tv_name, board);
        return next(main, cls);
    }

    @Test
    public void expertsZoneListsAnglersAndOpensTheProfile() {
        String a = token("13800000051");
        post(a, "鲫鱼大丰收", "", 6, "");
        // The author's user id is read from the API so it can be compared with the extra the
        // profile launch carries.
        long aId = api(UserApi.class).getUserInfo(a).toBlocking().first().data.id;
        loginAs("13800000052", "secret1");
        AceAreaActivity ace = openBoard("高手", AceAreaActivity.class);
        AbsListView grid = ptrList(ace.findViewById(R.id.ptrLayout));
        // Both the post author and the logged-in user are listed, the author first.
        waitFor("experts", () -> rows(grid, R.id.tv_nickname).equals(Arrays.asList("钓友0051", "钓友0052")));
        clickRowShowing(grid, R.id.tv_nickname, "钓友0051");
        Intent i = shadowOf(ace).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(aId, i.getLongExtra("authorid", -1));
    }

    @Test
    public void expertsZoneAsksALoggedOutUserToLogIn() {
        // An account is created but loginAs is never called, so the app has no logged-in user.
        token("13800000061");
        AceAreaActivity ace = start(AceAreaActivity.class);
        assertEquals("请登录", toast());
        AbsListView grid = ptrList(ace.findViewById(R.id.ptrLayout));
        // The condition never holds, so the loop runs its whole budget of 500 and gives any stray
        // load time to fill the grid before it is checked.
        runUntil(() -> false, 500);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
