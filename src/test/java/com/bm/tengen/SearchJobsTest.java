/*
 * Drives the search flow under Robolectric, from the home screen's search box through the keyword
 * screen to the tabbed results screen. Robolectric records started activities without launching
 * them, so keyScreen and results each take the next started intent, check its target class and
 * build that activity from it. typeAndEnter submits a keyword, and page finds a results page by
 * the tag FragmentPagerAdapter gives its fragments. Tests seed fields, shops and posts through the
 * base class, then check list rows, history tags and the intents that rows start.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.bm.tengen.view.seach.SeachListActivity;
import com.bm.tengen.view.seach.SearchKeyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchJobsTest extends AppTestBase {

    /** The keyword screen, opened from the Home tab's search box. */
    private static ActivityController<SearchKeyActivity> keyScreen() {
        // setup() takes the home screen through its lifecycle to resumed, so the search box exists
        // and can take the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_seach).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchKeyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchKeyActivity.class, intent).setup();
    }

    /** Types the keyword and presses enter, as on the keyboard. */
    private static void typeAndEnter(SearchKeyActivity key, String keyword) {
        EditText et = key.findViewById(R.id.et_seach);
        et.requestFocus();
        shadowOf(key).setCurrentFocus(et); // Robolectric keeps the activity's focus apart from the views'
        et.setText(keyword);
        // A full press, down then up, is sent, as a real keyboard would.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Builds the results screen the keyword screen opened and waits the half second it takes to send the keyword. */
    private static ActivityController<SeachListActivity> results(SearchKeyActivity key) {
        Intent intent = shadowOf(key).getNextStartedActivity();
        assertEquals(SeachListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SeachListActivity> c = Robolectric.buildActivity(SeachListActivity.class, intent).setup();
        // Advancing the main looper 600 ms runs the tasks posted with delays up to that point,
        // which covers the half-second send with some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return c;
    }

    private static SeachListActivity search(String keyword) {
        SearchKeyActivity key = keyScreen().get();
        typeAndEnter(key, keyword);
        return results(key).get();
    }

    private static View page(SeachListActivity res, int i) {
        // The tag is "android:switcher:" + pager id + ":" + position, so page 3 is found under the
        // pager id with ":3". The fragment must already have been created by the pager, since
        // findFragmentByTag returns null otherwise.
        Fragment f = res.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
        return f.getView();
    }

    private static List<String> tags(SearchKeyActivity key, int id) {
        ViewGroup tags = key.findViewById(id);
        List<String> out = new ArrayList<>();
        // Every child of the tag container is cast to TextView, so a non-text child would throw
        // here.
        for (int i = 0; i < tags.getChildCount(); i++) out.add(((TextView) tags.getChildAt(i)).getText().toString());
        return out;
    }

    /**
     * Tab positions match the pages that the tests read: 0 composite, 1 fields, 2 shops, 3
     * articles, 4 videos.
     */
    private static void select(SeachListActivity res, int tab) {
        ((TabLayout) res.findViewById(R.id.tabLayout)).getTabAt(tab).select();
    }

    @Test
    public void hotKeywordOrTypedKeywordOpensTheResults() {
        ActivityController<SearchKeyActivity> c = keyScreen();
        SearchKeyActivity key = c.get();
        // The hot list is expected to fill to eight tags, and the history section stays hidden
        // while nothing has been searched.
        waitFor("hot keywords", () -> tags(key, R.id.tl_hot_search).size() == 8);
        assertEquals(Arrays.asList("鲫鱼", "路亚", "黑坑"), tags(key, R.id.tl_hot_search).subList(0, 3));
        assertEquals(View.GONE, key.findViewById(R.id.ll_history_search).getVisibility());

        ((ViewGroup) key.findViewById(R.id.tl_hot_search)).getChildAt(1).performClick();
        // Clicking the second hot tag starts the results with that keyword in the box.
        ActivityController<SeachListActivity> res = results(key);
        assertEquals("路亚", text(res.get().getWindow().getDecorView(), R.id.et_seach));
        res.get().findViewById(R.id.tv_cancle).performClick();
        // Pausing and resuming the keyword screen makes it show the history again, now holding the
        // clicked keyword.
        c.pause().resume();
        assertEquals(View.VISIBLE, key.findViewById(R.id.ll_history_search).getVisibility());
        assertEquals(Collections.singletonList("路亚"), tags(key, R.id.tl_history_search));

        // A typed keyword and a history tag both open results the same way as a hot tag does.
        typeAndEnter(key, "黑坑");
        assertEquals("黑坑", text(results(key).get().getWindow().getDecorView(), R.id.et_seach));
        ((ViewGroup) key.findViewById(R.id.tl_history_search)).getChildAt(0).performClick();
        assertEquals("路亚", text(results(key).get().getWindow().getDecorView(), R.id.et_seach));
    }

    @Test
    public void compositeShowsFourShortListsAndMoreSelectsTheTab() {
        String a = token("13800000101");
        // Only names containing the keyword 东湖 should appear, so 汉口渔具 is left out of the shop list
        // even though it is a shop.
        place(a, 1, "东湖钓场", 30.56, 114.37);
        place(a, 2, "东湖渔具店", 30.56, 114.37);
        place(a, 2, "汉口渔具", 30.7, 114.3);
        long article = post(a, "东湖野钓", "", 5, "");
        post(a, "东湖夜钓视频", "", 44, "");
        SeachListActivity res = search("东湖");
        View composite = page(res, 0);
        waitFor("composite", () -> rows((AbsListView) composite.findViewById(R.id.lv_place), R.id.tv_shop_name).equals(Arrays.asList("东湖钓场")));
        assertEquals(Arrays.asList("东湖渔具店"), rows((AbsListView) composite.findViewById(R.id.lv_shop), R.id.tv_shop_name));
        assertEquals(Arrays.asList("东湖野钓"), rows((AbsListView) composite.findViewById(R.id.lv_article), R.id.tv_content));
        assertEquals(Arrays.asList("东湖夜钓视频"), rows((AbsListView) composite.findViewById(R.id.lv_video), R.id.tv_content));
        clickRowShowing((AbsListView) composite.findViewById(R.id.lv_article), R.id.tv_content, "东湖野钓");
        assertEquals(article, startedPost(res));
        // The shops "more" link switches both the tab strip and the pager to position 2.
        composite.findViewById(R.id.tv_more_shop).performClick();
        assertEquals(2, ((TabLayout) res.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals(2, ((android.support.v4.view.ViewPager) res.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void tabsShowPagedResultsAndOpenTheDetails() {
        String a = token("13800000111");
        long field = place(a, 1, "东湖钓场", 30.56, 114.37);
        place(a, 1, "汉口钓场", 30.7, 114.3);
        long shop = place(a, 2, "东湖渔具店", 30.56, 114.37);
        // With eleven matching posts, the first page shows ten, newest first, so 东湖野钓11 heads the
        // list.
        for (int i = 1; i <= 11; i++) post(a, "东湖野钓" + i, "", 5, "");
        long video = post(a, "东湖夜钓视频", "", 44, "");
        setDevicePosition(30.56, 114.37);
        SeachListActivity res = search("东湖");

        select(res, 1);
        AbsListView fields = ptrList(page(res, 1).findViewById(R.id.ptrLayout));
        waitFor("fields", () -> rows(fields, R.id.tv_shop_name).equals(Arrays.asList("东湖钓场")));
        clickRowShowing(fields, R.id.tv_shop_name, "东湖钓场");
        // Details screens get the row's id as a long extra, and -1 marks an extra that is missing.
        Intent i = shadowOf(res).getNextStartedActivity();
        assertEquals(FishingFiledIntroducedActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(field, i.getLongExtra("filed_id", -1));

        select(res, 2);
        AbsListView shops = ptrList(page(res, 2).findViewById(R.id.ptrLayout));
        waitFor("shops", () -> rows(shops, R.id.tv_shop_name).equals(Arrays.asList("东湖渔具店")));
        clickRowShowing(shops, R.id.tv_shop_name, "东湖渔具店");
        i = shadowOf(res).getNextStartedActivity();
        assertEquals(FishingShopIntroducedActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(shop, i.getLongExtra("shop_id", -1));

        select(res, 3);
        AbsListView articles = ptrList(page(res, 3).findViewById(R.id.ptrLayout));
        waitFor("first page", () -> rows(articles, R.id.tv_content).size() == 10);
        assertEquals("东湖野钓11", rows(articles, R.id.tv_content).get(0));
        // Selecting row 9, the last of the first page, loads the second page, which adds only
        // 东湖野钓1 as row 10.
        articles.setSelection(9);
        waitFor("second page", () -> rows(articles, R.id.tv_content).size() == 11);
        assertEquals("东湖野钓1", rows(articles, R.id.tv_content).get(10));

        select(res, 4);
        AbsListView videos = ptrList(page(res, 4).findViewById(R.id.ptrLayout));
        waitFor("videos", () -> rows(videos, R.id.tv_content).equals(Arrays.asList("东湖夜钓视频")));
        clickRowShowing(videos, R.id.tv_content, "东湖夜钓视频");
        assertEquals(video, startedPost(res));
    }

    @Test
    public void historyKeepsTheLatestNineKeywordsHoweverTheResultsClose() {
        ActivityController<SearchKeyActivity> c = keyScreen();
        SearchKeyActivity key = c.get();
        typeAndEnter(key, "关键词0");
        SeachListActivity res = results(key).get();
        EditText et = res.findViewById(R.id.et_seach);
        // Ten distinct keywords, 关键词0 to 关键词9, are searched in all, so with nine kept the oldest
        // one, 关键词0, drops out.
        for (int i = 1; i <= 9; i++) {
            et.setText("关键词" + i);
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Searching 关键词5 again leaves the expected list at 1 to 9 in order, with no second entry
        // and no move.
        et.setText("关键词5");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Closing with back here, not cancel as in the first test, must record the history the
        // same way.
        res.onBackPressed();
        c.pause().resume();
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 9; i++) expected.add("关键词" + i);
        assertEquals(expected, tags(key, R.id.tl_history_search));

        // The delete icon empties the history and hides its section.
        key.findViewById(R.id.iv_delete).performClick();
        assertEquals(View.GONE, key.findViewById(R.id.ll_history_search).getVisibility());
        assertEquals(0, tags(key, R.id.tl_history_search).size());
    }

    @Test
    public void emptyKeywordDoesNothingAndNoResultsHideEveryMore() {
        SearchKeyActivity key = keyScreen().get();
        // An empty keyword starts no results screen.
        typeAndEnter(key, "");
        assertNull(shadowOf(key).getNextStartedActivity());

        // A post exists but does not match, so the search has data to ignore and still returns
        // nothing.
        post(token("13800000121"), "东湖野钓", "", 5, "");
        typeAndEnter(key, "无此钓点");
        SeachListActivity res = results(key).get();
        View composite = page(res, 0);
        waitFor("empty hint", () -> "暂无数据".equals(toast()));
        // The condition never holds, so the whole 500 passes before the "more" links are checked.
        runUntil(() -> false, 500);
        for (int id : new int[]{R.id.tv_more_place, R.id.tv_more_shop, R.id.tv_more_article, R.id.tv_more_video}) {
            assertEquals(View.GONE, composite.findViewById(id).getVisibility());
        }
        assertEquals(0, ptrList(page(res, 3).findViewById(R.id.ptrLayout)).getAdapter().getCount());
    }
}
