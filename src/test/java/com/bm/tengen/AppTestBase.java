package com.bm.tengen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.LoginUtils;
import com.calmeto.api.ApiFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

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
        UserApi api = ApiFactory.getFactory().create(0, UserApi.class);
        BaseData code = api.getVerifyCode(mobile, 1).toBlocking().first();
        api.regist(mobile, code.accesstoken, StubServer.lastCode(mobile), password).toBlocking().first();
        BaseData<User> login = api.login(mobile, password).toBlocking().first();
        LoginUtils.getInstance().setLoginConfig(login.data, login.token);
        return login.data;
    }
}
