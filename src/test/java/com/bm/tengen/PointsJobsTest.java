/*
 * Runs the points shop screens against StubServer, checking both what the screen shows and the
 * balance the server holds. Most tests log in as ME and reach the shop through shop(). They then
 * tap real views and check labels, toasts and StubServer.points(ME). Server refusals are checked
 * on screen and also by calling the API directly, so a blocked tap and a refused request can be
 * told apart.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.IntgralGoodsBean;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.mine.integral.ExchangeGoodsActivity;
import com.bm.tengen.view.mine.integral.IndicatorRuleActivity;
import com.bm.tengen.view.mine.integral.IntegralShopActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Points shop (IntegralShopActivity), its rules page and redeeming a gift (ExchangeGoodsActivity). */
public class PointsJobsTest extends AppTestBase {

    /**
     * Account that every test logs in as, and the key used for StubServer.points lookups.
     */
    static final String ME = "13800000001";

    /**
     * Position 6 of the main activity's grid is the entry that opens the shop. The helper returns
     * only once the goods list reports exactly five rows and the streak label has loaded. Callers
     * can read balances and rows without waiting again.
     */
    private static IntegralShopActivity shop(MainActivity main) {
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, 6, 6);
        final IntegralShopActivity shop = next(main, IntegralShopActivity.class);
        final ListView goods = shop.findViewById(R.id.lv);
        waitFor("goods", () -> goods.getAdapter().getCount() == 5 && text(root(shop), R.id.tv_sign_day).startsWith("已连续"));
        return shop;
    }

    /**
     * Runs before each test, so every click helper starts from touch mode whatever the previous
     * test left behind.
     */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @Test
    public void shopShowsBalanceTipsStreakAndGifts() {
        // A second account posts and tips so the shop has given and received totals to show. ME
        // tips 5 on their post and gets 3 back on its own, which the checks below read as 5 given
        // and 3 received.
        BaseData<User> a = account("13800000002");
        long theirs = post(a.token, "东湖野钓", "", 6, "");
        loginAs(ME, "secret1");
        String token = UserHelper.getToken();
        long mine = post(token, "我的鲫鱼", "", 6, "");
        api(HomeApi.class).award(token, 5, theirs, a.data.id).toBlocking().first();
        api(HomeApi.class).award(a.token, 3, mine, UserHelper.getSavedUser().id).toBlocking().first();
        IntegralShopActivity shop = shop(mineTab());
        View screen = root(shop);
        assertEquals("20", text(screen, R.id.tv_all_integral));
        assertEquals("5", text(screen, R.id.tv_give_integral));
        assertEquals("3", text(screen, R.id.tv_received_integral));
        assertEquals("已连续签到0天", text(screen, R.id.tv_sign_day));
        assertEquals("今日签到", text(screen, R.id.tv_singn_status));
        ListView goods = shop.findViewById(R.id.lv);
        // Row 1 is the row checked as the first gift. The redeem test opens the same row and
        // expects the same name.
        View first = shownRow(goods, 1);
        assertEquals("鱼线一卷", text(first, R.id.tv_name));
        assertEquals("10积分", text(first, R.id.tv_integral));
        assertEquals("已兑换0件", text(first, R.id.tv_exchange_num));
    }

    @Test
    public void signInOnceADay() {
        loginAs(ME, "secret1");
        final IntegralShopActivity shop = shop(mineTab());
        final View screen = root(shop);
        clickOnScreen(screen.findViewById(R.id.tv_sign_day));
        // The streak moves from 0 to 1 only after the server answers. The same tap also raises the
        // balance from 20 to 25, and the server agrees.
        waitFor("signed", () -> "已连续签到1天".equals(text(screen, R.id.tv_sign_day)));
        assertEquals("签到成功", toast());
        assertEquals("已签到", text(screen, R.id.tv_singn_status));
        assertEquals("25", text(screen, R.id.tv_all_integral));
        assertEquals(25, StubServer.points(ME));
        // a second tap sends nothing; the server would refuse a second sign-in the same day
        clickOnScreen(screen.findViewById(R.id.tv_sign_day));
        // The condition never holds, so this just lets the full 300 pass. Any stray request from
        // the second tap has time to reach the server before the balance is read again.
        runUntil(() -> false, 300);
        assertEquals(25, StubServer.points(ME));
        // Calling sign-in directly shows the server's own same-day refusal. So the unchanged
        // balance above comes from the screen not sending, not from a silent failure.
        assertEquals("今天已经签到过了", api(UserApi.class).singn(UserHelper.getToken()).toBlocking().first().msg);
    }

    @Test
    public void rulesPage() {
        loginAs(ME, "secret1");
        IntegralShopActivity shop = shop(mineTab());
        clickOnScreen(shop.findViewById(R.id.tv_indicator_rule));
        final IndicatorRuleActivity rules = next(shop, IndicatorRuleActivity.class);
        waitFor("rules", () -> html(find(root(rules), WebView.class)).contains("每日签到一次"));
    }

    @Test
    public void redeemAGift() throws Exception {
        loginAs(ME, "secret1");
        MainActivity main = mineTab();
        final IntegralShopActivity shop = shop(main);
        ListView goods = shop.findViewById(R.id.lv);
        // Opens the same gift that the first test finds in row 1, priced at 10 points.
        clickRow(goods, 1);
        ExchangeGoodsActivity exchange = next(shop, ExchangeGoodsActivity.class);
        View screen = root(exchange);
        assertEquals("鱼线一卷", text(screen, R.id.tv_name));
        assertEquals("20积分", text(screen, R.id.tv_enable_user_integral));
        // the quantity is held to what the points pay for: 2 x 10 of 20
        clickOnScreen(exchange.findViewById(R.id.iv_add));
        clickOnScreen(exchange.findViewById(R.id.iv_add));
        // With 20 points the second tap is the one refused, so the count stops at 2 and costs 2 x
        // 10 = 20.
        assertEquals("积分不足", toast());
        assertEquals("2", text(screen, R.id.tv_exchange_number));

        // The exchange button checks the form in a fixed order: receiver name, then province and
        // city, then detailed address. Each press reports only the first gap, so fields are filled
        // one at a time between presses.
        clickOnScreen(exchange.findViewById(R.id.bt_exchange));
        assertEquals("请输入收货人姓名", toast());
        ((EditText) exchange.findViewById(R.id.et_receiver)).setText("王五");
        ((EditText) exchange.findViewById(R.id.et_phone_num)).setText("13800000001");
        clickOnScreen(exchange.findViewById(R.id.bt_exchange));
        assertEquals("请选择省市", toast());
        clickOnScreen(exchange.findViewById(R.id.ll_select_address));
        // Turning the first wheel by 3 and the second by 1 selects the location asserted after
        // confirming.
        turn(wheel(0), 3);
        turn(wheel(1), 1);
        clickText(dialog(), "确定");
        assertEquals("广东省深圳市福田区", text(screen, R.id.tv_location));
        clickOnScreen(exchange.findViewById(R.id.bt_exchange));
        assertEquals("请输入详细地址", toast());
        ((EditText) exchange.findViewById(R.id.et_details_address)).setText("深南大道1号");
        clickOnScreen(exchange.findViewById(R.id.bt_exchange));
        waitFor("exchanged", exchange::isFinishing);
        assertEquals("兑换成功", toast());
        // 20 - 2 x 10 leaves nothing on the server once the exchange activity finishes.
        assertEquals(0, StubServer.points(ME));
        // the shop reloads: balance and the gift's count
        waitFor("shop reloaded", () -> "0".equals(text(root(shop), R.id.tv_all_integral)));
        ListView list = shop.findViewById(R.id.lv);
        waitFor("count", () -> "已兑换2件".equals(text(shownRow(list, 1), R.id.tv_exchange_num)));
    }

    @Test
    public void addressPickerWaitsForTheCityData() {
        loginAs(ME, "secret1");
        // A gift is built by hand and launched straight into the exchange screen with 20 points.
        // This skips the shop and main screens that would otherwise have fetched the districts.
        IntgralGoodsBean gift = new IntgralGoodsBean();
        gift.integral = "10";
        // the home page has not cached the districts
        ExchangeGoodsActivity exchange = start(ExchangeGoodsActivity.class,
                ExchangeGoodsActivity.getLacunIntent(RuntimeEnvironment.getApplication(), gift, 20));
        clickOnScreen(exchange.findViewById(R.id.ll_select_address));
        assertEquals("未获取到城市数据", toast());
        // The picker refuses with a toast and opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGiftDearerThanThePointsIsRefusedByTheServer() {
        loginAs(ME, "secret1");
        MainActivity main = mineTab();
        IntegralShopActivity shop = shop(main);
        // Row 2 holds a gift that one point-check on the client lets through at quantity 1, but
        // the server refuses.
        clickRow((ListView) shop.findViewById(R.id.lv), 2);
        ExchangeGoodsActivity exchange = next(shop, ExchangeGoodsActivity.class);
        clickOnScreen(exchange.findViewById(R.id.iv_add));
        assertEquals("积分不足", toast());
        clickOnScreen(exchange.findViewById(R.id.iv_subtract));
        assertEquals("1", text(root(exchange), R.id.tv_exchange_number));
        ((EditText) exchange.findViewById(R.id.et_receiver)).setText("王五");
        ((EditText) exchange.findViewById(R.id.et_phone_num)).setText("13800000001");
        clickOnScreen(exchange.findViewById(R.id.ll_select_address));
        // Confirming without turning the wheels takes the default location shown next.
        clickText(dialog(), "确定");
        assertEquals("湖北省武汉市江岸区", text(root(exchange), R.id.tv_location));
        ((EditText) exchange.findViewById(R.id.et_details_address)).setText("沿江大道1号");
        // The same refusal text was already shown by the plus button. Clearing toasts keeps that
        // earlier toast from satisfying the wait for the server's answer.
        ShadowToast.reset();
        clickOnScreen(exchange.findViewById(R.id.bt_exchange));
        waitFor("refusal", () -> "积分不足".equals(toast()));
        assertFalse(exchange.isFinishing());
        // The screen stays open and the server balance is untouched at 20.
        assertEquals(20, StubServer.points(ME));
    }
}
