/*
 * Robolectric tests for the home tab of MainActivity. They cover the paged post list with pull to
 * refresh and load more, the banner carousel, the notice ticker and the weather chip with its
 * page. They also cover city selection and the region picker fed by the district data cached in
 * preferences. Data is seeded through the API and preference helpers before a screen starts. Each
 * test then drives clicks and touches and polls with waitFor or runUntil until the UI shows the
 * expected state. pull and title are static helpers used only inside this class.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.api.WeatherApi;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.model.bean.WeatherBean;
import com.bm.tengen.util.PreferencesUtils;
import com.bm.tengen.util.WeatherTool;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.entry.LoginActivity;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.home.WeatherActivity;
import com.bm.tengen.view.location.SelectCityActivity;
import com.bm.tengen.view.mine.EditDataActivity;
import com.bm.tengen.view.mine.message.NotificationActivity;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.calmeto.api.ApiFactory;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.views.cityselect.City;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class HomeJobsTest extends AppTestBase {

    /** A finger pulling the pull-to-refresh frame down by 600 px. */
    static void pull(View ptr) {
        // All four events carry time t for both down and event time, at x 300.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action code stored as float and cast back to int, then a y; the finger
        // goes from 100 to 700, a 600 px pull.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 160},
                {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 300, e[1], 0));
        }
    }

    static String title(ListView list, int position) {
        // The row at the given adapter position is built through the helper row, and its
        // post_title text is returned.
        return text(row(list, position), R.id.post_title);
    }

    @Test
    public void browseHotPostsPagedWithRefreshAndLoadMore() {
        String a = token("13800000001");
        for (int i = 0; i < 11; i++) post(a, "帖子" + i, "", 5, "");
        // The newest post is on 44 and has a cover image; it is the one expected to render as a
        // video row.
        long video = post(a, "视频帖", "http://media.example/cover.jpg", 44, "");
        MainActivity main = start(MainActivity.class);
        final ListView list = ptrList(main.findViewById(R.id.ptr_home));
        // At least 10 rows make page one; the rest come only once the end is scrolled into view.
        waitFor("first page", () -> rowCount(list) >= 10); // more once the end shows
        layout(main);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.relativeLayout).getVisibility()); // guest: no notices
        // Adapter position 1 holds the newest post, the video one, and position 2 the one posted
        // before it, 帖子10.
        View videoRow = list.getAdapter().getView(1, null, list);
        assertEquals("视频帖", text(videoRow, R.id.post_title));
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.iv_play).getVisibility());
        assertEquals("帖子10", title(list, 2));
        // A plain post row has no iv_play view at all, while a video row shows it.
        assertEquals(null, list.getAdapter().getView(2, null, list).findViewById(R.id.iv_play));
        click(videoRow.findViewById(R.id.iv_img)); // a guest tapping a video author goes to login
        started(main, LoginActivity.class);

        scrollToEnd(main, list);
        // 11 plain posts plus the video make 12, so page two adds exactly the remaining rows.
        waitFor("second page", () -> rowCount(list) == 12);

        post(a, "新帖", "", 5, "");
        list.setSelection(0);
        layout(main);
        pull(main.findViewById(R.id.ptr_home));
        // The new post takes position 1; a count of at most 13 proves page one replaced the list
        // instead of being added to the 12 rows.
        waitFor("refreshed, not appended", () -> "新帖".equals(title(list, 1)) && rowCount(list) <= 13);

        // After the refresh the video post has moved down to position 2, so tapping it must start
        // its details.
        list.performItemClick(null, 2, list.getAdapter().getItemId(2));
        Intent details = started(main, PostDetailsActivity.class);
        assertEquals(video, details.getLongExtra("post_id", 0));
    }

    @Test
    public void emptyHomeListShowsNoRows() {
        MainActivity main = start(MainActivity.class);
        final ListView list = ptrList(main.findViewById(R.id.ptr_home));
        // The list must stay empty for the whole 1500 wait.
        assertFalse(runUntil(() -> rowCount(list) > 0, 1500));
        layout(main);
        // Reaching the end of an empty list must not add rows.
        scrollToEnd(main, list);
        assertEquals(0, rowCount(list));
    }

    @Test
    public void bannerOpensPostFieldOrShopByType() {
        String a = token("13800000001");
        long tid = post(a, "封面帖", "http://media.example/cover.jpg", 5, "");
        ShopApi shop = api(ShopApi.class);
        // Type 1 seeds a field and type 2 a shop; together with the covered post this makes the 3
        // banner pages.
        shop.addShop(a, 114.4, 30.5, 1, "", "东湖", "", "", 1, "http://media.example/f.jpg", 0, "东湖钓场", 0, "武汉市", "").toBlocking().first();
        shop.addShop(a, 114.4, 30.5, 2, "", "汉口", "", "", 1, "http://media.example/s.jpg", 0, "老王渔具", 0, "武汉市", "").toBlocking().first();
        MainActivity main = start(MainActivity.class);
        final ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor("banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        layout(main);
        // Idling the main looper for 3 s fires one auto advance, moving from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem()); // cycles every 3 s
        layout(main);
        Set<String> opened = new HashSet<>();
        // Every banner child is clicked once; the set of started classes must cover post, field
        // and shop, and the post launch must carry the seeded post id.
        for (int i = 0; i < pager.getChildCount(); i++) {
            click(pager.getChildAt(i));
            Intent it = shadowOf(main).getNextStartedActivity();
            String cls = it.getComponent().getClassName();
            opened.add(cls);
            if (cls.equals(PostDetailsActivity.class.getName())) assertEquals(tid, it.getLongExtra("post_id", 0));
        }
        assertEquals(new HashSet<>(Arrays.asList(PostDetailsActivity.class.getName(),
                FishingFiledIntroducedActivity.class.getName(), FishingShopIntroducedActivity.class.getName())), opened);
    }

    @Test
    public void noticeTickerFlipsLatestMessagesAndOpensNotifications() {
        User me = loginAs("13800000002", "secret2");
        for (String m : new String[]{"13800000003", "13800000004"}) {
            // Two other users follow me, which gives me two follow notices, the later follower
            // listed first.
            api(UserApi.class).addFollow(token(m), me.id).toBlocking().first();
        }
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = c.get();
        layout(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayout).getVisibility());
        // The notice bar is shown for a logged-in user and first shows the two follow notices.
        waitFor("first notices", () -> text(main.findViewById(R.id.vf_noty), R.id.tv_noty1).equals("钓友0004 关注了你"));
        assertEquals("钓友0003 关注了你", text(main.findViewById(R.id.vf_noty), R.id.tv_noty2));
        // The flip moves to a page whose first line is the registration notice and whose second
        // line is hidden.
        waitFor("flip", () -> text(main.findViewById(R.id.vf_noty), R.id.tv_noty1).startsWith("注册成功"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_noty2).getVisibility());

        click(main.findViewById(R.id.vf_noty));
        started(main, NotificationActivity.class);

        // paused: the flipper stops (slip C27: it used to run on, one more per resume)
        c.pause();
        // The line shown at pause must stay the same for the whole 5000 wait.
        final String shown = text(main.findViewById(R.id.vf_noty), R.id.tv_noty1);
        assertFalse(runUntil(() -> !text(main.findViewById(R.id.vf_noty), R.id.tv_noty1).equals(shown), 5000));
    }

    @Test
    public void weatherChipAndWeatherPage() {
        LocationDetailsBean here = new LocationDetailsBean();
        here.lat = 39.9;
        here.lon = 116.4;
        // The saved fix and the device position are set to the same point before start.
        PreferencesHelper.saveData(here); // the fix saved on an earlier start
        setDevicePosition(39.9, 116.4);
        // The expected weather comes straight from the weather API for the same point, so the chip
        // and the page are compared against live data.
        WeatherBean expected = ApiFactory.getFactory().create(1, WeatherApi.class)
                .getRealTimeWeather(39.9, 116.4, "k").toBlocking().first().data;
        final MainActivity main = start(MainActivity.class);
        waitFor("weather chip", () -> text(main.getWindow().getDecorView(), R.id.tv_weather).equals(expected.condition.condition));

        // The icon must be the drawable WeatherTool maps to the condition text.
        assertEquals(new WeatherTool(main).getWeatherIconId(expected.condition.condition),
                shadowOf(((ImageView) main.findViewById(R.id.iv_weather)).getDrawable()).getCreatedFromResId());
        click(main.findViewById(R.id.ll_weather));
        final WeatherActivity w = next(main, WeatherActivity.class);
        View root = w.getWindow().getDecorView();
        assertEquals("北京市", text(root, R.id.tv_city));
        assertEquals(expected.condition.temp, text(root, R.id.tv_temperature));
        // The label keeps its inner spaces exactly, and the unit follows the value.
        assertEquals("湿     度 : " + expected.condition.humidity + "%", text(root, R.id.tv_humidity));
        assertEquals("气     压 : " + expected.condition.pressure + "hPa", text(root, R.id.tv_pressure));
        assertTrue(text(root, R.id.tv_sun).startsWith("日出日落 : "));
        // The forecast and fishing index arrive later than the current conditions, so they are
        // waited for separately.
        waitFor("forecast and fishing index", () -> text(root, R.id.tv_fish_status).startsWith("钓鱼指数:")
                && !text(root, R.id.tv_bottom_forecast3).isEmpty());
        assertEquals("今天", text(root, R.id.tv_bottom_time1));
        assertEquals("后天", text(root, R.id.tv_bottom_time3));
    }

    @Test
    public void chooseCityFromListAndHotCities() {
        final MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_city));
        SelectCityActivity sel = next(main, SelectCityActivity.class);
        final ListView cities = (ListView) ((ViewGroup) sel.findViewById(R.id.scv_select)).getChildAt(0);
        waitFor("city list", () -> rowCount(cities) > 40);
        int pos = -1;
        // Header rows are skipped, and the loop stops at the first row whose City is named 成都.
        for (int i = cities.getHeaderViewsCount(); i < cities.getCount() && pos < 0; i++) {
            if ("成都".equals(((City) cities.getAdapter().getItem(i)).getCityName())) pos = i;
        }
        cities.performItemClick(null, pos, pos);
        // Picking a city finishes the selector at once, and the choice reaches the home screen and
        // preferences under UserSelectCity.
        assertTrue(sel.isFinishing());
        waitFor("city on home", () -> text(main.getWindow().getDecorView(), R.id.tv_city).equals("成都"));
        assertEquals("成都", PreferencesUtils.getString(main, "UserSelectCity"));

        click(main.findViewById(R.id.ll_city));
        sel = next(main, SelectCityActivity.class);
        layout(sel);
        // On reopening, the selector shows the city chosen before.
        assertEquals("成都", text(sel.getWindow().getDecorView(), R.id.tv_select_city));
        AdapterView<?> hot = sel.findViewById(R.id.gv_hot_cities);
        // Position 1 of the hot cities grid is expected to be 上海.
        hot.performItemClick(null, 1, 1);
        waitFor("hot city on home", () -> text(main.getWindow().getDecorView(), R.id.tv_city).equals("上海"));
        assertEquals("上海", PreferencesUtils.getString(main, "UserSelectCity"));
    }

    @Test
    public void districtTreeCachedAtStartFillsRegionPicker() {
        loginAs("13800000001", "secret1");
        start(MainActivity.class);
        // Starting MainActivity fills city_data in preferences, which the region picker reads.
        waitFor("city_data", () -> !TextUtils.isEmpty(PreferencesHelper.getData("city_data")));
        final EditDataActivity edit = start(EditDataActivity.class);
        // Each retry opens the picker dialog and dismisses it again, so the next retry opens a
        // fresh dialog with current data.
        waitFor("provinces in the picker", () -> {
            click(edit.findViewById(R.id.ll_address));
            Dialog d = ShadowDialog.getLatestDialog();
            NumberPicker p = find(d.getWindow().getDecorView(), NumberPicker.class);
            d.dismiss();
            return Arrays.asList(p.getDisplayedValues()).contains("湖北省");
        });
    }

    @Test
    public void regionPickerFollowsChangedDistricts() {
        loginAs("13800000001", "secret1");
        EditDataActivity edit = null;
        for (String p : new String[]{"甲省", "乙省"}) {
            // The tree holds one province with one city, named after the province, so the first
            // wheel value shows which tree the picker read.
            PreferencesHelper.saveData("city_data", "[{\"provinceid\":1,\"provincename\":\"" + p
                    + "\",\"city\":[{\"cityid\":2,\"cityname\":\"" + p + "一市\",\"district\":[]}]}]");
            EditDataActivity e = start(EditDataActivity.class);
            waitFor("picker of " + p, () -> {
                click(e.findViewById(R.id.ll_address));
                // The dialog is dismissed before returning, so a later click opens a new one.
                boolean shown = p.equals(wheel(0).getDisplayedValues()[0]);
                ShadowDialog.getLatestDialog().dismiss();
                return shown;
            });
            // Keeps the screen started with the second tree, 乙省, for the city check below.
            edit = e;
        }
        click(edit.findViewById(R.id.ll_address));
        // Wheel 1 holds the cities of the selected province, so it must show the city from the
        // second tree.
        assertEquals("乙省一市", wheel(1).getDisplayedValues()[0]);
    }
}
