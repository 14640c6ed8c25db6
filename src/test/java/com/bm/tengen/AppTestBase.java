package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.LoginUtils;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.calmeto.api.ApiFactory;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.views.ptr.layout.PtrLollipopLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import stubserver.StubServer;

/** Starts the API stand-in server in this JVM and points every host of the app at it through the JVM proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        int port = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        StubServer.reset();
        io.rong.imkit.RongIM.reset();
        // static state outlives Robolectric's per-test application: drop the activities of earlier tests
        try {
            java.lang.reflect.Field activities = com.calmeto.common.AppManager.class.getDeclaredField("activities");
            activities.setAccessible(true);
            ((java.util.List<?>) activities.get(com.calmeto.common.AppManager.getAppManager())).clear();
            // ButterKnife ignores @OnClick taps until a runnable posted by the last tap has run; a test can end before it runs.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets answers still on their way reach the test's own screens, then ends the Rx timers that outlive them (the notice
     * flipper, the SMS countdown): the activities of a test are never destroyed, and a late tick would lay out an old
     * screen while the next test sets up.
     */
    @After
    public void endTheTestsWork() {
        runUntil(() -> false, 300);
        rx.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.start();
    }

    /** Sets the device position, as an emulator's geo fix would. */
    public static void setDevicePosition(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /** Runs the main looper until the condition holds: answers come back from io threads. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        if (!runUntil(condition, 10000)) fail("timed out waiting for " + what);
    }

    /** Runs the main looper until no Rx io thread is busy, so requests in flight have handed their answers on. */
    public static void awaitRequests() {
        waitFor("requests in flight", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("RxIoScheduler") && t.getState() == Thread.State.RUNNABLE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for at most the given time, until the condition holds; says whether it did. */
    public static boolean runUntil(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) return true;
            } catch (Exception ignored) {
                // not yet
            }
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a user on the server and logs in on the device the way the login screen does. */
    public static User loginAs(String mobile, String password) {
        register(mobile, password);
        BaseData<User> login = api(UserApi.class).login(mobile, password).toBlocking().first();
        LoginUtils.getInstance().setLoginConfig(login.data, login.token);
        return login.data;
    }

    // ---------------------------------------------------------------- data through the server (the app's APIs)

    public static <T> T api(Class<T> cls) {
        return ApiFactory.getFactory().create(0, cls);
    }

    public static void assertOk(BaseData r) {
        assertEquals(r.msg, 1, r.status);
    }

    /** Registers a user on the server only (the device stays logged out). */
    public static void register(String mobile, String password) {
        UserApi api = api(UserApi.class);
        BaseData code = api.getVerifyCode(mobile, 1).toBlocking().first();
        api.regist(mobile, code.accesstoken, StubServer.lastCode(mobile), password).toBlocking().first();
    }

    /** Registers a user (password secret1) and logs in on the server only: token and user. Nick: "钓友" + last 4 digits. */
    public static BaseData<User> account(String mobile) {
        register(mobile, "secret1");
        return api(UserApi.class).login(mobile, "secret1").toBlocking().first();
    }

    /** The token of a new account (see account). */
    public static String token(String mobile) {
        return account(mobile).token;
    }

    /** The token of a new account seen at (lat, lon). */
    public static String angler(String mobile, double lat, double lon) {
        String token = token(mobile);
        api(HomeApi.class).getNearUserList(token, lat, lon, 1, 1).toBlocking().first();
        return token;
    }

    /** Publishes a post (type 1, place = fishing place) in board fid; returns its tid. */
    public static long post(String token, String title, String pic, long fid, String place) {
        HomeApi home = api(HomeApi.class);
        assertOk(home.submitPost(token, title, pic, "", "", place, "", "", "", "", "", "", "正文 " + title, 1,
                30.55, 114.40, "武汉市", "", "", fid).toBlocking().first());
        return home.getPostList("", 1, 1, 0L, "").toBlocking().first().data.get(0).tid;
    }

    /** Publishes a fishing field (kind 1) or tackle shop (2) at (lat, lon); returns its id. */
    public static long place(String token, int kind, String name, double lat, double lon) {
        assertOk(api(ShopApi.class).addShop(token, lon, lat, kind, "免费", "武汉" + name, "13900000000",
                "介绍" + name + "[img]http://pic.example/a.jpg[/img]", 1, "", 1, name, 0, "武汉", "").toBlocking().first());
        return placeId(kind, name);
    }

    /** The id of the field (kind 1) or shop (2) of this name. */
    public static long placeId(int kind, String name) {
        return api(HomeApi.class).getFiledAndShopList(name, kind, 1, 10, "", 0, 0).toBlocking().first().data.get(0).id;
    }

    // ---------------------------------------------------------------- the screen

    /** A 1×1 PNG of this name in the public Pictures folder, where the photo picker finds it. */
    public static void picture(String name) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        }
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The first view under root (depth first, root included) that passes the test, or null. */
    public static View find(View root, Predicate<View> what) {
        if (what.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), what);
            if (found != null) return found;
        }
        return null;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The text view under root that shows this text (shown or not), or null. */
    public static TextView findText(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** A tap the view takes; then the main looper runs, as between two taps of a user (ButterKnife ignores taps within one frame). */
    public static void click(View v) {
        assertTrue("nothing takes the tap on " + v, v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view on screen (attached to a window), taken or not; then the main looper runs. */
    public static void clickOnScreen(View v) {
        assertTrue("not on screen: " + v, v.isAttachedToWindow());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view under root that shows this text; it must be shown. */
    public static void clickText(View root, String text) {
        TextView v = findText(root, text);
        assertTrue("no view shows " + text, v != null && v.isShown());
        clickOnScreen(v);
    }

    /** Opens the top-right menu (R.id.iv_right) and taps its item with this text; returns the item, or null if it is not shown. */
    public static View menu(Activity a, String item) {
        click(a.findViewById(R.id.iv_right));
        TextView v = findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
        if (v == null || !v.isShown()) return null;
        click(v);
        return v;
    }

    /** The latest dialog's views. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Wheel i of the picker dialog on screen. */
    public static NumberPicker wheel(int i) {
        return (NumberPicker) ((ViewGroup) find(dialog(), NumberPicker.class).getParent()).getChildAt(i);
    }

    /** Turns a picker wheel as a finger would (its change listener hears it). */
    public static void turn(NumberPicker wheel, int value) throws Exception {
        Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        m.setAccessible(true);
        m.invoke(wheel, value, true);
    }

    public static String html(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Lays the activity out on a 1080 x 1920 screen. */
    public static void layout(Activity a) {
        View root = root(a);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The main screen on the Mine tab, once the home page has cached the districts. */
    public static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor("districts cached", () -> !TextUtils.isEmpty(PreferencesHelper.getData("city_data")));
        clickOnScreen(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    // ---------------------------------------------------------------- lists

    /** The list or grid inside a pull-to-refresh layout. */
    @SuppressWarnings("unchecked")
    public static <T extends AbsListView> T ptrList(View ptr) {
        return (T) ((PtrLollipopLayout<?>) ptr).getPtrView();
    }

    /** The rows of the list, headers and footers not counted. */
    public static int rowCount(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row view the adapter builds for the position (not on screen). */
    public static View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The row on screen (the list laid out on a phone-sized area). */
    public static View shownRow(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static void clickRow(ListView list, int position) {
        list.performItemClick(shownRow(list, position), position, list.getAdapter().getItemId(position));
    }

    /** The texts the list's rows show in view id (rows built by the list's adapter, headers skipped). */
    public static List<String> rows(AbsListView list, int id) {
        List<String> out = new ArrayList<>();
        Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItemViewType(i) < 0) continue;
            View row = a.getView(i, null, list);
            TextView tv = row == null ? null : (TextView) row.findViewById(id);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    /** Taps the row of the list whose text in view id is the given one. */
    public static void clickRowShowing(AbsListView list, int id, String text) {
        Adapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItemViewType(i) < 0) continue;
            View row = a.getView(i, null, list);
            TextView tv = (TextView) row.findViewById(id);
            if (tv != null && text.equals(tv.getText().toString())) {
                list.performItemClick(row, i, a.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Scrolls the list to its last row, as a fling to the end does. */
    public static void scrollToEnd(Activity a, ListView list) {
        list.setSelection(list.getCount() - 1);
        layout(a);
    }

    // ---------------------------------------------------------------- started screens

    /** The intent the activity started last; it must open the given screen. */
    public static Intent started(Activity from, Class<?> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i == null || i.getComponent() == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** The post the activity opened last. */
    public static long startedPost(Activity from) {
        return started(from, PostDetailsActivity.class).getLongExtra("post_id", -1);
    }
}
