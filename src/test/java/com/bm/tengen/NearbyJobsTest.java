/*
 * Robolectric tests for the Nearby tab that seed anglers, places, posts and groups near a fixed
 * device position (LAT, LON) and check what each Nearby page lists and opens. nearbyTab sets the
 * device position before MainActivity is built and switches to tab 3, where the Nearby pages are
 * child fragments of NearbyFragment. page searches for a page by type, and showPage taps that
 * page's tab first. Most tests then wait for the rows to load, compare the texts in them, tap one
 * and check the started intent, and sometimes confirm the result on the server. Distances follow
 * roughly 1.11 km per 0.01 degree of latitude, so the seeds are placed so that their expected
 * order and distance strings are easy to predict.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TabWidget;

import com.bm.tengen.model.api.GroupChatApi;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.util.LoginUtils;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.entry.LoginActivity;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.bm.tengen.view.mine.message.ThroughGroupChatActivity;
import com.bm.tengen.view.nearby.AddGroupChatActivity;
import com.bm.tengen.view.nearby.CreatGroupChatActivity;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.bm.tengen.view.nearby.NearMapActivity;
import com.bm.tengen.view.nearby.tabfragment.FishFriendFragment;
import com.bm.tengen.view.nearby.tabfragment.FishPlaceFragment;
import com.bm.tengen.view.nearby.tabfragment.FishStoreFragment;
import com.bm.tengen.view.nearby.tabfragment.FishTogetherFragment;
import com.bm.tengen.view.nearby.tabfragment.HotFragment;
import com.bm.tengen.view.nearby.tabfragment.NearGroupChatFragment;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.calmeto.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class NearbyJobsTest extends AppTestBase {

    /** The device position (the saved location's fallback is 30.6, 114.3). */
    static final double LAT = 30.55, LON = 114.35;

    /** Publishes a "fish together" post (type 3) at (lat, lon). */
    static void together(String token, String title, double lat, double lon) {
        // The post body is "正文" plus the title. The tests match rows only by title and id.
        assertOk(api(HomeApi.class).submitPost(token, title, "", "", "", "", "", "", "", "", "", "", "正文" + title, 3,
                lat, lon, "武汉", "", "", 0).toBlocking().first());
    }

    /**
     * Creates a group at (lat, lon) with a description built from its name. assertOk fails the
     * test at once if the server refuses it.
     */
    static void group(String token, String name, double lat, double lon) {
        assertOk(api(GroupChatApi.class).creatGropChat(token, name, lat, lon, "介绍" + name).toBlocking().first());
    }

    /**
     * A null data list becomes an empty list, so callers can test isEmpty or take get(0) without a
     * null check.
     */
    static List<FansBean> fans(String token) {
        List<FansBean> l = api(UserApi.class).getFansList(token, 1, 20).toBlocking().first().data;
        return l == null ? new ArrayList<FansBean>() : l;
    }

    /** MainActivity with the device at (LAT, LON), showing the Nearby tab. */
    static MainActivity nearbyTab() {
        // The position must be set before the activity is built, because MainActivity takes its
        // location fix while it starts.
        setDevicePosition(LAT, LON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3));
        return main;
    }

    /**
     * Each round looks through the activity's fragments and the child fragments of every added
     * fragment. It then lets the app run for a short while before retrying, so a missing page
     * fails after 50 rounds instead of hanging.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity main, Class<T> c) {
        for (int i = 0; i < 50; i++) {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (c.isInstance(f)) return (T) f;
                // the Nearby tab's pages are its own child fragments
                if (f.isAdded()) for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return (T) g;
            }
            runUntil(() -> false, 20);
        }
        throw new AssertionError("no page " + c.getSimpleName());
    }

    /** The list or grid of a screen's pull-to-refresh layout. */
    static AbsListView list(Object screen) {
        // screen can be either a View or an Activity. Pages use R.id.ptrLayout and the fallback id
        // is R.id.ptr_home. ptrList then returns the list inside whichever layout was found.
        View root = screen instanceof View ? (View) screen : root((android.app.Activity) screen);
        View ptr = root.findViewById(R.id.ptrLayout);
        return ptrList(ptr != null ? ptr : root.findViewById(R.id.ptr_home));
    }

    /** Shows page i of the Nearby tab by tapping its tab. */
    static <T extends Fragment> T showPage(MainActivity main, int i, Class<T> c) {
        TabLayout tabs = page(main, com.bm.tengen.view.nearby.NearbyFragment.class).getView().findViewById(R.id.tabLayout);
        // The click goes to the parent of the custom tab view, which is the tab view that
        // TabLayout itself listens to.
        click((View) tabs.getTabAt(i).getCustomView().getParent());
        return page(main, c);
    }

    /** The groups near (LAT, LON) as the given user sees them. */
    static List<GroupChatBean> groups(String token) {
        // Returns the first page of up to 20 groups near (LAT, LON), in the server's order, which
        // the tests take as nearest first.
        return api(GroupChatApi.class).getNearGroupChatLsit(token, 1, 20, LAT, LON).toBlocking().first().data;
    }

    /** Logs the device in as an already registered user. */
    static void loginOnDevice(String mobile) {
        // Switches the device's logged-in user without the login screen. The API login result is
        // stored through LoginUtils, as a real login would do.
        BaseData<User> login = api(UserApi.class).login(mobile, "secret1").toBlocking().first();
        LoginUtils.getInstance().setLoginConfig(login.data, login.token);
    }

    @Test
    public void digestShowsWhatIsNearAndFollowsAnAngler() {
        // b stands 0.01 degrees north of the device, which the digest shows as 1.11KM. The post,
        // field, shop and group are each seeded so that every list in the digest has one row.
        String b = angler("13800000002", LAT + 0.01, LON);
        together(b, "周末一起钓", LAT, LON + 0.01);
        place(b, 1, "东湖钓场", LAT + 0.02, LON);
        place(b, 2, "汉口渔具", LAT + 0.03, LON);
        group(b, "东湖钓友群", LAT + 0.01, LON);
        loginAs("13800000001", "secret1");
        MainActivity main = nearbyTab();
        View v = page(main, HotFragment.class).getView();
        AbsListView users = v.findViewById(R.id.lv_fish_user);
        // The digest waits on the angler list only. The other lists are read after awaitRequests,
        // once all pending requests are done.
        waitFor("digest", () -> users.getAdapter().getCount() == 1);
        awaitRequests(); // showLoading's auto-refresh loads the digest a second time
        assertEquals("[周末一起钓]", rows(v.findViewById(R.id.lv_fish_together), R.id.tv_content).toString());
        assertEquals("[东湖钓场]", rows(v.findViewById(R.id.lv_fish_place), R.id.tv_shop_name).toString());
        assertEquals("[汉口渔具]", rows(v.findViewById(R.id.lv_fish_store), R.id.tv_shop_name).toString());
        assertEquals("[东湖钓友群]", rows(v.findViewById(R.id.lv_group_chat), R.id.tv_chat_name).toString());
        assertEquals("[钓友0002]", rows(users, R.id.tv_user_name).toString());
        assertEquals("[1.11KM]", rows(users, R.id.tv_distance).toString());

        // The follow label toggles. The first tap makes ME a fan of b and the second removes that,
        // and b's fan list on the server confirms each step.
        click(row(users, 0).findViewById(R.id.tv_follow));
        waitFor("followed", () -> "[已关注]".equals(rows(users, R.id.tv_follow).toString()));
        assertEquals("关注成功", toast());
        assertEquals("钓友0001", fans(b).get(0).user_nicename);
        click(row(users, 0).findViewById(R.id.tv_follow));
        waitFor("unfollowed", () -> "[加关注]".equals(rows(users, R.id.tv_follow).toString()));
        assertTrue(fans(b).isEmpty());

        clickRowShowing(users, R.id.tv_user_name, "钓友0002");
        long bId = started(main, PersonalDetailsActivity.class).getLongExtra("authorid", -1);
        clickRowShowing(v.findViewById(R.id.lv_fish_place), R.id.tv_shop_name, "东湖钓场");
        started(main, FishingFiledIntroducedActivity.class);
        clickRowShowing(v.findViewById(R.id.lv_fish_together), R.id.tv_content, "周末一起钓");
        started(main, PostDetailsActivity.class);
        assertEquals(api(UserApi.class).getUserInfo(b).toBlocking().first().data.id, bId);

        click(v.findViewById(R.id.tv_more_fhish_place));
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The more link beside the digest's fields switches the outer pager to item 3, the same
        // index that showPage uses for FishPlaceFragment.
        waitFor("fields page", () -> pager.getCurrentItem() == 3);
    }

    @Test
    public void emptyDigestHidesTheMoreLinks() {
        // Nothing is seeded, so every list in the digest is empty and its more links must be
        // hidden.
        MainActivity main = nearbyTab();
        View v = page(main, HotFragment.class).getView();
        waitFor("empty digest", () -> v.findViewById(R.id.tv_more_fhish_user).getVisibility() == View.GONE);
        assertEquals(View.GONE, v.findViewById(R.id.tv_more_group_chat).getVisibility());
        assertEquals(0, ((AbsListView) v.findViewById(R.id.lv_fish_place)).getAdapter().getCount());
    }

    @Test
    public void togetherPageListsNearestPostsFirstAndOpensOne() {
        String b = angler("13800000002", LAT, LON);
        // The far post is 1 degree north and the near one is 0.01 degrees east. The list must show
        // the near one first even though it was posted second.
        together(b, "远处约钓", LAT + 1, LON);
        together(b, "近处约钓", LAT, LON + 0.01);
        MainActivity main = nearbyTab();
        AbsListView list = list(showPage(main, 1, FishTogetherFragment.class).getView());
        waitFor("posts", () -> rows(list, R.id.post_title).size() == 2);
        assertEquals("[近处约钓, 远处约钓]", rows(list, R.id.post_title).toString());
        clickRowShowing(list, R.id.post_title, "远处约钓");
        long tid = started(main, PostDetailsActivity.class).getLongExtra("post_id", -1);
        // The opened id is checked against the server's post details, which proves that the tapped
        // row carried the right post.
        assertEquals("远处约钓", api(HomeApi.class).getPOstDetails(tid, "").toBlocking().first().data.subject);
    }

    @Test
    public void anglersPageShowsDistanceAndOpensTheTappedAnglersProfile() {
        // The anglers at 0.01 and 0.02 degrees north show 1.11KM and 2.22KM. The grid lists only
        // these two, in nearest-first order.
        angler("13800000002", LAT + 0.01, LON);
        String c = angler("13800000003", LAT + 0.02, LON);
        loginAs("13800000001", "secret1");
        MainActivity main = nearbyTab();
        AbsListView grid = showPage(main, 2, FishFriendFragment.class).getView().findViewById(R.id.gv_friend);
        waitFor("anglers", () -> rows(grid, R.id.tv_nickname).size() == 2);
        assertEquals("[钓友0002, 钓友0003]", rows(grid, R.id.tv_nickname).toString());
        assertEquals("[1.11KM, 2.22KM]", rows(grid, R.id.tv_distance).toString());
        clickRowShowing(grid, R.id.tv_nickname, "钓友0003");
        long id = started(main, PersonalDetailsActivity.class).getLongExtra("authorid", -1);
        assertEquals(api(UserApi.class).getUserInfo(c).toBlocking().first().data.id, id);
    }

    @Test
    public void fieldsAndShopsPagesShowDistanceAndScoreAndOpenDetails() {
        String b = angler("13800000002", LAT, LON);
        // The far field is seeded first. The expected near-first order shows that the page sorts
        // by distance, not by creation.
        place(b, 1, "远钓场", LAT + 0.02, LON);
        place(b, 1, "近钓场", LAT + 0.01, LON);
        place(b, 2, "渔具一号", LAT + 0.01, LON);
        // The shop's id is read from the server's list of type 2, where it is the only shop, and a
        // 4-point comment is added so the row shows a score of 4.0.
        long shopId = api(HomeApi.class).getFiledAndShopList("", 2, 1, 10, "", LAT, LON).toBlocking().first().data.get(0).id;
        assertOk(api(ShopApi.class).addComent(b, shopId, "", 4, "不错").toBlocking().first());
        MainActivity main = nearbyTab();
        AbsListView fields = list(showPage(main, 3, FishPlaceFragment.class).getView());
        waitFor("fields", () -> rows(fields, R.id.tv_name).size() == 2);
        assertEquals("[近钓场, 远钓场]", rows(fields, R.id.tv_name).toString());
        assertEquals("[1.11KM, 2.22KM]", rows(fields, R.id.tv_distance).toString());
        clickRowShowing(fields, R.id.tv_name, "远钓场");
        long fieldId = started(main, FishingFiledIntroducedActivity.class).getLongExtra("filed_id", -1);
        assertEquals("远钓场", api(ShopApi.class).shopQuery(fieldId, "").toBlocking().first().data.shopname);

        AbsListView shops = list(showPage(main, 4, FishStoreFragment.class).getView());
        waitFor("shops", () -> rows(shops, R.id.tv_name).size() == 1);
        assertEquals("[1.11KM]", rows(shops, R.id.tv_distance).toString());
        assertEquals("[4.0]", rows(shops, R.id.tv_score).toString());
        clickRowShowing(shops, R.id.tv_name, "渔具一号");
        assertEquals(shopId, started(main, FishingShopIntroducedActivity.class).getLongExtra("shop_id", -1));
    }

    @Test
    public void groupPageOpensAJoinedGroupsChatAndOffersToJoinAnother() {
        String b = angler("13800000002", LAT, LON);
        // The other group lies 0.02 degrees north and ME's group 0.01, so ME's group is listed
        // first. The action label differs for a group that ME is already in.
        group(b, "别人的群", LAT + 0.02, LON);
        loginAs("13800000001", "secret1");
        group(com.bm.tengen.util.UserHelper.getToken(), "我的群", LAT + 0.01, LON);
        MainActivity main = nearbyTab();
        AbsListView list = list(showPage(main, 5, NearGroupChatFragment.class).getView());
        waitFor("groups", () -> rows(list, R.id.tv_name).size() == 2);
        assertEquals("[我的群, 别人的群]", rows(list, R.id.tv_name).toString());
        assertEquals("[进入群聊, 加入群聊]", rows(list, R.id.tv_add_group).toString());
        clickRowShowing(list, R.id.tv_name, "我的群");
        Intent chat = started(main, ConversationActivity.class);
        // A joined group opens the chat screen directly, and the group name is passed as the title
        // query parameter.
        assertEquals("我的群", chat.getData().getQueryParameter("title"));
        clickRowShowing(list, R.id.tv_name, "别人的群");
        // In the list that b sees, the other group is second, because ME's own group is nearer.
        assertEquals(groups(b).get(1).id, started(main, AddGroupChatActivity.class).getLongExtra("id", -1));
    }

    @Test
    public void groupsAndFollowsAskForLoginFirst() {
        // No user is logged in. Following, opening a group and creating a group must each start
        // the login screen, and b's fan list must stay empty.
        String b = angler("13800000002", LAT, LON);
        group(b, "别人的群", LAT, LON);
        MainActivity main = nearbyTab();
        View hot = page(main, HotFragment.class).getView();
        AbsListView users = hot.findViewById(R.id.lv_fish_user);
        waitFor("digest", () -> users.getAdapter().getCount() == 1);
        click(row(users, 0).findViewById(R.id.tv_follow));
        started(main, LoginActivity.class);
        clickRowShowing(hot.findViewById(R.id.lv_group_chat), R.id.tv_chat_name, "别人的群");
        started(main, LoginActivity.class);
        View groupsPage = showPage(main, 5, NearGroupChatFragment.class).getView();
        click(groupsPage.findViewById(R.id.tv_creat_chat));
        started(main, LoginActivity.class);
        assertTrue(fans(b).isEmpty());
    }

    @Test
    public void mapOfFieldsShowsMarkersOpensDetailsAndNavigates() {
        String b = angler("13800000002", LAT, LON);
        // The field is offset in both latitude and longitude, so the navigation intent's
        // coordinates can be checked separately.
        place(b, 1, "东湖钓场", LAT + 0.01, LON + 0.02);
        MainActivity main = nearbyTab();
        View fields = showPage(main, 3, FishPlaceFragment.class).getView();
        waitFor("fields", () -> rows(list(fields), R.id.tv_name).size() == 1);
        click(fields.findViewById(R.id.rl_map));
        NearMapActivity map = next(main, NearMapActivity.class);
        MapView mapView = map.findViewById(R.id.mapView);
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(LAT + 0.01, markers.get(0).getPosition().latitude, 1e-9);
        mapView.getMap().clickMarker(markers.get(0));
        assertEquals("东湖钓场", text(mapView, R.id.tv_title));
        click(mapView.findViewById(R.id.ll_details));
        started(map, FishingFiledIntroducedActivity.class);

        click(mapView.findViewById(R.id.ll_navigation));
        // With no navigation app installed, tapping navigation only shows a toast.
        assertEquals("未安装任何地图导航,或地图导航版本过低", toast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering a package with this name makes the app offer navigation through it. The
        // intent is then sent to that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        click(mapView.findViewById(R.id.ll_navigation));
        Intent nav = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The expected query text uses Java's own double-to-string of the same sums. This assumes
        // the app formats the destination in the same way.
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=" + (LAT + 0.01) + "&dlon=" + (LON + 0.02)));
    }

    @Test
    public void mapOfGroupsOffersToJoinOrEnter() {
        String b = angler("13800000002", LAT, LON);
        group(b, "别人的群", LAT + 0.01, LON);
        loginAs("13800000001", "secret1");
        MainActivity main = nearbyTab();
        View page = showPage(main, 5, NearGroupChatFragment.class).getView();
        waitFor("groups", () -> rows(list(page), R.id.tv_name).size() == 1);
        click(page.findViewById(R.id.rl_map));
        NearMapActivity map = next(main, NearMapActivity.class);
        MapView mapView = map.findViewById(R.id.mapView);
        mapView.getMap().clickMarker(mapView.getMap().getMapScreenMarkers().get(0));
        // ME is not in b's group, so the marker's info view offers to join, and its details action
        // opens the join screen.
        assertEquals("加入群聊", text(mapView, R.id.tv_navigation));
        click(mapView.findViewById(R.id.ll_details));
        assertEquals(groups(b).get(0).id, started(map, AddGroupChatActivity.class).getLongExtra("id", -1));
        // Tapping the map away from the marker removes the info view from the MapView.
        mapView.getMap().clickMap(new com.amap.api.maps.model.LatLng(LAT, LON));
        assertNull(mapView.findViewById(R.id.ll_details));
    }

    @Test
    public void createAGroupChatOfTwoToTenCharacters() {
        User me = loginAs("13800000001", "secret1");
        MainActivity main = nearbyTab();
        View page = showPage(main, 5, NearGroupChatFragment.class).getView();
        click(page.findViewById(R.id.tv_creat_chat));
        CreatGroupChatActivity create = next(main, CreatGroupChatActivity.class);
        EditText name = create.findViewById(R.id.et_title);
        // Names of 1 and 11 characters are both refused, and the 5-character name is accepted,
        // which checks the 2 to 10 limit at each end.
        name.setText("钓");
        ((EditText) create.findViewById(R.id.et_content)).setText("周末东湖见");
        click(create.findViewById(R.id.bt_creat_chat));
        assertEquals("请输入2-10个字符", toast());
        name.setText("东湖钓鱼爱好者交流群一");
        click(create.findViewById(R.id.bt_creat_chat));
        assertEquals("请输入2-10个字符", toast());
        name.setText("东湖钓友群");
        click(create.findViewById(R.id.bt_creat_chat));
        waitFor("created", create::isFinishing);
        assertEquals("创建成功", toast());
        AbsListView list = list(page);
        // Once creation finishes, the groups page already holds the new group without a manual
        // refresh.
        waitFor("group listed", () -> rows(list, R.id.tv_name).contains("东湖钓友群"));
        // The server's list of groups that ME manages must hold only this group, with the entered
        // name, description and ME as owner.
        List<GroupChatBean> mine = api(GroupChatApi.class).getManageGroup(com.bm.tengen.util.UserHelper.getToken(), 1, 10)
                .toBlocking().first().data;
        assertEquals(1, mine.size());
        assertEquals("东湖钓友群", mine.get(0).groupname);
        assertEquals("周末东湖见", mine.get(0).groupdec);
        assertEquals(me.id, mine.get(0).uid);
    }

    @Test
    public void askToJoinAGroupAndTheOwnerSeesTheRequest() {
        String b = angler("13800000002", LAT, LON);
        group(b, "别人的群", LAT + 0.01, LON);
        loginAs("13800000001", "secret1");
        MainActivity main = nearbyTab();
        AbsListView list = list(showPage(main, 5, NearGroupChatFragment.class).getView());
        waitFor("groups", () -> rows(list, R.id.tv_name).size() == 1);
        clickRowShowing(list, R.id.tv_name, "别人的群");
        AddGroupChatActivity join = next(main, AddGroupChatActivity.class);
        ((EditText) join.findViewById(R.id.et_content)).setText("我也在东湖钓鱼");
        // The send action is found by its text inside the navigation bar.
        clickText(join.findViewById(R.id.nvb), "发送");
        waitFor("sent", join::isFinishing);
        assertEquals("您的请求已发送,请等待管理员审核", toast());

        // To see the request, the device switches to b, the group's owner. The request screen is
        // opened directly with that group's id.
        loginOnDevice("13800000002");
        ThroughGroupChatActivity requests = start(ThroughGroupChatActivity.class,
                ThroughGroupChatActivity.getLaunchIntent(main, groups(b).get(0).id));
        AbsListView rows = list(requests);
        waitFor("request", () -> rows(rows, R.id.tv_describe).size() == 1);
        assertEquals("[申请理由:我也在东湖钓鱼]", rows(rows, R.id.tv_describe).toString());
        assertEquals("[钓友0001]", rows(rows, R.id.tv_name).toString());
    }

    /** A finger's tap at (x, y) of the view, as the touch system delivers it. */
    static void tapAt(View v, float x, float y) {
        // Both events reuse t as the down time, and the up event follows 50 ms later at the same
        // point, as a single tap would. Idling the main looper for 500 ms then runs any click
        // handling that was posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void tapsOnTheListHeadersOutsideTheMapButtonOpenNothing() {
        String b = angler("13800000002", LAT, LON);
        together(b, "周末一起钓", LAT, LON + 0.01);
        place(b, 2, "汉口渔具", LAT + 0.01, LON);
        MainActivity main = nearbyTab();
        AbsListView together = list(showPage(main, 1, FishTogetherFragment.class).getView());
        waitFor("posts", () -> rows(together, R.id.post_title).size() == 1);
        awaitRequests();
        // The layout pass gives the lists real sizes, so the tap at (2, 2) lands in the top-left
        // corner, on the list's header, and not on the map button.
        layout(main);
        tapAt(together, 2, 2);
        // No intent may be started by a tap on the header area of either list.
        assertNull(shadowOf(main).getNextStartedActivity());
        AbsListView shops = list(showPage(main, 4, FishStoreFragment.class).getView());
        waitFor("shops", () -> rows(shops, R.id.tv_name).size() == 1);
        awaitRequests();
        layout(main);
        tapAt(shops, 2, 2);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nearbyPagesShowAgainAfterAnotherTab() {
        MainActivity main = nearbyTab();
        page(main, HotFragment.class);
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Going to tab 0 and back to tab 3 must attach the digest page's view to the window again.
        click(tabs.getChildTabViewAt(0));
        click(tabs.getChildTabViewAt(3));
        waitFor("digest shown", () -> page(main, HotFragment.class).getView().isAttachedToWindow());
    }

    @Test
    public void aGroupOpenedFromTheDigestLendsItsNameToNoOtherGroup() {
        loginAs("13800000001", "secret1");
        group(UserHelper.getToken(), "东湖钓友群", LAT + 0.01, LON);
        group(UserHelper.getToken(), "汉江钓友群", LAT + 0.02, LON);
        MainActivity main = nearbyTab();
        AbsListView chats = page(main, HotFragment.class).getView().findViewById(R.id.lv_group_chat);
        waitFor("groups", () -> rows(chats, R.id.tv_chat_name).size() == 2);
        awaitRequests();
        clickRowShowing(chats, R.id.tv_chat_name, "东湖钓友群");
        started(main, ConversationActivity.class);
        // other keeps 0 if the second group is not found. The assertion then looks up the title
        // for id "0".
        long other = 0;
        for (GroupChatBean g : groups(UserHelper.getToken())) if ("汉江钓友群".equals(g.groupname)) other = g.id;
        // Opening the first group must not register its name as the chat title of the second
        // group's id.
        assertNotEquals("东湖钓友群", RongIM.getTitle(Conversation.ConversationType.GROUP, other + ""));
    }

    @Test
    public void aFailedFixKeepsTheSavedLocation() {
        LocationDetailsBean saved = new LocationDetailsBean();
        saved.lat = LAT;
        saved.lon = LON;
        PreferencesHelper.saveData(saved);
        // No device position is set, so the location fix fails. The app runs for a while before
        // the saved location is read back, and it must still hold LAT, LON.
        Robolectric.buildActivity(MainActivity.class).setup(); // no device position: the fix fails
        runUntil(() -> false, 300);
        assertEquals(LAT, LocationHelper.getLocationDetails().lat, 1e-9);
    }
}
