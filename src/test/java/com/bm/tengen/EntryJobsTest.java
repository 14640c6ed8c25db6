/*
 * Drives the login, registration, password recovery, third-party binding and logout screens
 * through their own views, against the stub server that the base class starts. Each job opens
 * screens as a user would, by taps and by taking the next started activity. It waits on the main
 * looper for answers from io threads. Then it checks the toasts shown and what the device keeps
 * afterwards: login status, saved user, token, shared preferences and the IM user. Rx hooks are
 * reset after each test because the countdown test swaps the computation scheduler.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.entry.BindMobileActivity;
import com.bm.tengen.view.entry.ForgotPasswordActivity;
import com.bm.tengen.view.entry.LoginActivity;
import com.bm.tengen.view.entry.RegistActivity;
import com.bm.tengen.view.entry.RegistProtocolActivity;
import com.bm.tengen.view.entry.SetPasswordActivity;
import com.bm.tengen.view.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;

public class EntryJobsTest extends AppTestBase {
    /**
     * The nickname checks below expect a name ending in 0011, the last four digits of this number.
     */
    private static final String PHONE = "13800000011";

    @After
    public void resetHooks() {
        // Undoes the computation-scheduler swap made by the countdown test, so later tests run on
        // the real scheduler.
        RxJavaHooks.reset();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void logInFromTheMineTabShowsTheUser() {
        // The account exists only on the server, so the device is logged out and the Mine tab
        // first shows the log-in prompt.
        register(PHONE, "secret1");
        MainActivity main = mainOnMineTab();
        assertEquals("请登录", text(main, R.id.tv_user_name));
        LoginActivity login = openLoginFromMine(main);
        logIn(login, PHONE, "secret1");
        waitFor("login", login::isFinishing);
        assertTrue(UserHelper.getLoginStatus());
        // After login, the IM client's current user id must equal the rongcloud_token of the saved
        // user.
        assertEquals(RongIM.getCurrentUserId(), UserHelper.getSavedUser().rongcloud_token);
        // Login ends by starting a new MainActivity, so the Mine tab is opened again on that one,
        // not on the first.
        MainActivity after = next(login, MainActivity.class);
        showMine(after);
        assertEquals("钓友0011", text(after, R.id.tv_user_name));
        // The points shown must match what the stub server holds for this phone.
        assertEquals(String.valueOf(StubServer.points(PHONE)), text(after, R.id.tv_integral));
    }

    @Test
    public void loginKeepsTheAccountButNoPasswordOnTheDevice() {
        register(PHONE, "secret1");
        LoginActivity login = start(LoginActivity.class);
        logIn(login, PHONE, "secret1");
        waitFor("login", login::isFinishing);
        assertFalse(savedPrefs().containsValue("secret1"));
        LoginActivity again = start(LoginActivity.class);
        assertEquals(PHONE, text(again, R.id.et_account));
        assertEquals("", text(again, R.id.et_password));
    }

    @Test
    public void registerWithSmsCodeCountsDownAndLogsIn() {
        // The TestScheduler stands in for the computation scheduler, so the 60-second countdown
        // advances only when the test moves the clock, not in real time.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RegistActivity regist = openFromLogin(R.id.tv_regist, RegistActivity.class);
        type(regist, R.id.et_mobile, PHONE);
        requestCode(regist, R.id.tv_get_verify_code);
        TextView button = regist.findViewById(R.id.tv_get_verify_code);
        // Runs the work due at time zero, which starts the countdown at its 60-second label.
        clock.triggerActions();
        waitFor("countdown", () -> "60秒后重新获取".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
        // 58 one-second ticks from the 60-second label leave 60 - 58 = 2, the label asserted next;
        // idling after each tick delivers the update on the main thread.
        for (int i = 0; i < 58; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("2秒后重新获取", button.getText().toString());
        // The next tick is expected to end the countdown and enable the button again, not to show
        // a 1-second label.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor("countdown over", () -> "获取验证码".equals(button.getText().toString()));
        assertTrue(button.isEnabled());

        // lastCode is the code the stub server sent to this phone, the one a user would read from
        // the SMS.
        type(regist, R.id.et_verify_code, StubServer.lastCode(PHONE));
        type(regist, R.id.et_new_password, "secret1");
        click(regist, R.id.btn_regist);
        waitFor("registered", () -> "注册成功".equals(toast()));
        next(regist, MainActivity.class);
        assertTrue(UserHelper.getLoginStatus());
        assertEquals(PHONE, UserHelper.getSavedUser().mobile);
        // points is -1 when the server has no account for the phone (see registrationRefusals), so
        // any other value shows the registration created one.
        assertNotEquals(-1, StubServer.points(PHONE));
        assertFalse(savedPrefs().containsValue("secret1"));
    }

    @Test
    public void userAgreementLinkShowsHelpText() {
        RegistActivity regist = openFromLogin(R.id.tv_regist, RegistActivity.class);
        TextView link = regist.findViewById(R.id.tv_regist_protocol);
        // The agreement link is a ClickableSpan inside the label, and the first span must cover
        // exactly the agreement title.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        assertEquals("《用户协议》", link.getText().subSequence(((Spanned) link.getText()).getSpanStart(spans[0]),
                ((Spanned) link.getText()).getSpanEnd(spans[0])).toString());
        // Calling onClick directly stands in for a tap on the span, which should start the
        // protocol screen.
        spans[0].onClick(link);
        RegistProtocolActivity protocol = next(regist, RegistProtocolActivity.class);
        WebView web = protocol.findViewById(R.id.webview);
        // The agreement reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // loaded data is polled until the answer arrives.
        waitFor("agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户注册协议"));
    }

    @Test
    public void recoverPasswordThenLogInWithTheNewOne() {
        // A first login stores the phone on the device; the login screen shown after the reset is
        // expected to prefill it.
        register(PHONE, "secret1");
        LoginActivity first = start(LoginActivity.class);
        logIn(first, PHONE, "secret1");
        waitFor("first login", first::isFinishing);

        // openFromLogin opens a fresh login screen and taps its forgot-password link.
        ForgotPasswordActivity forgot = openFromLogin(R.id.tv_forgot_password, ForgotPasswordActivity.class);
        type(forgot, R.id.et_mobile, PHONE);
        requestCode(forgot, R.id.tv_get_code);
        type(forgot, R.id.et_code, StubServer.lastCode(PHONE));
        click(forgot, R.id.btn_next);
        SetPasswordActivity set = next(forgot, SetPasswordActivity.class);
        type(set, R.id.et_password, "newpass2");
        click(set, R.id.btn_affirm);
        waitFor("password reset", () -> "密码找回成功".equals(toast()));

        // After the reset, the app goes back to the login screen with the phone filled in and the
        // password empty.
        LoginActivity login = next(set, LoginActivity.class);
        assertEquals(PHONE, text(login, R.id.et_account));
        assertEquals("", text(login, R.id.et_password));
        type(login, R.id.et_password, "newpass2");
        click(login, R.id.bt_login);
        waitFor("login with new password", login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void qqLoginOfANewAccountBindsARegisteredPhoneThenLogsInDirectly() {
        // The phone already has an account, so binding it to the QQ identity is expected to log in
        // at once, without the set-password step the WeChat job goes through.
        register(PHONE, "secret1");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_qq);
        // The QQ login answers off the main thread, so the bind screen is waited for rather than
        // taken at once.
        BindMobileActivity bind = waitForNext(login, BindMobileActivity.class);
        // The bind screen gets the third-party profile as a serialized User, whose nickname and
        // avatar must come from the QQ platform's stored data.
        User third = (User) bind.getIntent().getSerializableExtra("user");
        assertEquals(ShareSDK.getPlatform(QQ.NAME).getDb().getUserName(), third.user_nicename);
        assertEquals(ShareSDK.getPlatform(QQ.NAME).getDb().getUserIcon(), third.avatar);

        type(bind, R.id.et_phone, PHONE);
        requestCode(bind, R.id.bt_get_code);
        type(bind, R.id.et_code, StubServer.lastCode(PHONE));
        click(bind, R.id.btn_next);
        waitFor("bound", () -> "绑定成功".equals(toast()));
        next(bind, MainActivity.class);
        assertEquals(PHONE, UserHelper.getSavedUser().mobile);

        // Only the login flag is cleared. With the identity now bound, a second QQ login is
        // expected to finish directly, without the bind screen.
        UserHelper.setLoginStatus(false);
        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.tv_qq);
        waitFor("direct login", again::isFinishing);
        next(again, MainActivity.class);
        assertTrue(UserHelper.getLoginStatus());
    }

    @Test
    public void wechatLoginBindsANewPhoneWithAPassword() {
        // No account is registered first, so binding a new phone goes on to SetPasswordActivity.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_wechat);
        BindMobileActivity bind = waitForNext(login, BindMobileActivity.class);
        type(bind, R.id.et_phone, PHONE);
        requestCode(bind, R.id.bt_get_code);
        type(bind, R.id.et_code, StubServer.lastCode(PHONE));
        click(bind, R.id.btn_next);
        SetPasswordActivity set = next(bind, SetPasswordActivity.class);
        type(set, R.id.et_password, "secret1");
        click(set, R.id.btn_affirm);
        waitFor("bound", () -> "绑定成功".equals(toast()));
        next(set, MainActivity.class);

        User saved = UserHelper.getSavedUser();
        assertEquals(ShareSDK.getPlatform(Wechat.NAME).getDb().getUserName(), saved.user_nicename);
        assertEquals(PHONE, saved.mobile);
        assertNotEquals(null, saved.rongcloud_token);
        assertEquals(saved.rongcloud_token, RongIM.getCurrentUserId());
        // The password chosen while binding must also work for an ordinary phone login on the
        // server.
        assertEquals("登录成功", api(UserApi.class).login(PHONE, "secret1").toBlocking().first().msg);
    }

    @Test
    public void imKickOpensLoginAndClearsTheSession() {
        loginAs(PHONE, "secret1");
        // The IM reports that the account is in use on another client; the app is expected to open
        // login and clear the whole session.
        RongIM.reportConnectionStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // The start is read from the application's shadow, since it is checked there and not on
        // one activity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        waitFor("toast", () -> "您的帐号已经在其他设备登录".equals(toast()));
        assertFalse(UserHelper.getLoginStatus());
        assertEquals("", UserHelper.getToken());
        assertNull(UserHelper.getSavedUser());
    }

    @Test
    public void logOutFromSettingsShowsPleaseLogInAgain() {
        loginAs(PHONE, "secret1");
        MainActivity main = mainOnMineTab();
        assertEquals("钓友0011", text(main, R.id.tv_user_name));
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, 8, 8);
        // Grid position 8 on the Mine tab is expected to open the settings screen.
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.tv_logout);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirms the logout dialog through its positive button.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        MainActivity after = next(setting, MainActivity.class);
        assertFalse(UserHelper.getLoginStatus());
        assertEquals("", UserHelper.getToken());
        assertNull(UserHelper.getSavedUser());
        // Logout must also clear the IM client's current user.
        assertNull(RongIM.getCurrentUserId());
        showMine(after);
        assertEquals("请登录", text(after, R.id.tv_user_name));
    }

    // ---------------------------------------------------------------- rules and errors

    @Test
    public void loginRefusesBadInputLocallyAndShowsTheServersMessage() {
        register(PHONE, "secret1");
        LoginActivity login = start(LoginActivity.class);
        // Each case is account, password and expected toast: an empty phone, a 5-character and a
        // 15-character password; both lengths get the same password message.
        String[][] cases = {{"", "secret1", "请输入手机号"}, {PHONE, "12345", "请输入密码"}, {PHONE, "123456789012345", "请输入密码"}};
        for (String[] c : cases) {
            logIn(login, c[0], c[1]);
            // These checks happen on the device, so a short 300 ms run is enough and no server
            // answer is waited for.
            runUntil(() -> false, 300);
            assertEquals(c[2], toast());
            // No dialog at all in this test means none of the bad inputs got as far as a request
            // with its loading dialog.
            assertNull(ShadowDialog.getLatestDialog());
        }
        // A wrong password passes the local checks, so the message comes from the server and the
        // screen stays open.
        logIn(login, PHONE, "secret2");
        waitFor("server message", () -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registrationRefusals() {
        // A second number is registered so that a code request for it is refused as already
        // registered.
        register("13800000012", "secret1");
        RegistActivity regist = start(RegistActivity.class);
        // Ten digits: refused on the device, and no loading dialog appears.
        type(regist, R.id.et_mobile, "1380000001");
        click(regist, R.id.tv_get_verify_code);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(loadingShown());

        type(regist, R.id.et_mobile, "13800000012");
        click(regist, R.id.tv_get_verify_code);
        waitFor("already registered", () -> "该手机号已注册".equals(toast()));

        type(regist, R.id.et_mobile, PHONE);
        type(regist, R.id.et_new_password, "secret1");
        click(regist, R.id.btn_regist);
        // Registering before any code request is refused on the device.
        assertEquals("请先获取验证码", toast());
        requestCode(regist, R.id.tv_get_verify_code);
        // Picks a six-digit code that surely differs from the one the server sent, whichever it
        // was.
        type(regist, R.id.et_verify_code, "000000".equals(StubServer.lastCode(PHONE)) ? "111111" : "000000");
        click(regist, R.id.btn_regist);
        waitFor("wrong code", () -> "验证码错误".equals(toast()));
        // Still -1: the refused registration created no account.
        assertEquals(-1, StubServer.points(PHONE));
    }

    @Test
    public void recoveryAndBindingRefusals() {
        // The unknown phone's code request is refused by the server; the later tap on next is
        // refused locally because no code was obtained, and no screen starts.
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        type(forgot, R.id.et_mobile, PHONE);
        click(forgot, R.id.tv_get_code);
        waitFor("unknown phone", () -> "该手机号未注册".equals(toast()));
        type(forgot, R.id.et_code, "123456");
        click(forgot, R.id.btn_next);
        assertEquals("请获取验证码", toast());
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // The bind screen is started directly with a launch intent for a QQ identity and an empty
        // User, so a tap on next with no code requested is refused.
        BindMobileActivity bind = start(BindMobileActivity.class, BindMobileActivity.getLaunchIntent(
                RuntimeEnvironment.getApplication(), "qq", "qq_x", new User()));
        type(bind, R.id.et_phone, PHONE);
        click(bind, R.id.btn_next);
        assertEquals("请先获取验证码", toast());

        // A 5-character password is refused here with the same message the login screen gives.
        SetPasswordActivity set = start(SetPasswordActivity.class);
        type(set, R.id.et_password, "12345");
        click(set, R.id.btn_affirm);
        assertEquals("请输入密码", toast());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity mainOnMineTab() {
        // The main screen is built visible before its Mine tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        showMine(main);
        return main;
    }

    private static void showMine(MainActivity main) {
        // Tab 4 of the tab widget is the Mine tab, the same index the base class's mineTab uses.
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4));
    }

    private static LoginActivity openLoginFromMine(MainActivity main) {
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, 0, 0);
        // Grid position 0 is expected to open the login screen while logged out.
        return next(main, LoginActivity.class);
    }

    private static <T extends Activity> T openFromLogin(int id, Class<T> cls) {
        LoginActivity login = start(LoginActivity.class);
        click(login, id);
        return next(login, cls);
    }

    private static <T extends Activity> T waitForNext(Activity from, Class<T> cls) {
        // peekNextStartedActivity looks without taking the intent, so next can then take the same
        // one and check its class.
        waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    private static void requestCode(Activity a, int button) {
        click(a, button);
        // Each code request waits for the sent-code toast, so lastCode then holds the code just
        // sent.
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
    }

    private static void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
    }

    private static java.util.Map<String, ?> savedPrefs() {
        // All values saved in the app's preference file, read to prove no password is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("calmeto_preferences", 0).getAll();
    }

    private static boolean loadingShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing, so one shown earlier and then closed does not.
        return d != null && d.isShowing();
    }

    /**
     * These Activity overloads reach the views through the decor view or findViewById and then use
     * the base class's View helpers.
     */
    private static String text(Activity a, int id) {
        return text(root(a), id);
    }

    /**
     * setText fills the field directly, without key events; the screens read the field when a
     * button is tapped.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        // Goes through the base click, which fails the test if the view takes no tap and runs the
        // main looper afterwards.
        click(a.findViewById(id));
    }
}
