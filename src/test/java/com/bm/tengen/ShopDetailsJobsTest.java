package com.bm.tengen;

import static com.bm.tengen.NearbyJobsTest.LAT;
import static com.bm.tengen.NearbyJobsTest.LON;
import static com.bm.tengen.NearbyJobsTest.angler;
import static com.bm.tengen.NearbyJobsTest.api;
import static com.bm.tengen.NearbyJobsTest.click;
import static com.bm.tengen.NearbyJobsTest.list;
import static com.bm.tengen.NearbyJobsTest.loginOnDevice;
import static com.bm.tengen.NearbyJobsTest.ok;
import static com.bm.tengen.NearbyJobsTest.place;
import static com.bm.tengen.NearbyJobsTest.press;
import static com.bm.tengen.NearbyJobsTest.withText;
import static com.bm.tengen.NearbyJobsTest.row;
import static com.bm.tengen.NearbyJobsTest.rows;
import static com.bm.tengen.NearbyJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.model.bean.ShopCommentBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.location.MapViewActivity;
import com.bm.tengen.view.mine.fishingfiled.MyFishingFieldActivity;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.bm.tengen.view.nearby.SendCommentActivity;
import com.calmeto.photo.view.ImageSelectorActivity;
import com.github.ornolfr.ratingview.RatingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import stubserver.StubServer;

public class ShopDetailsJobsTest extends AppTestBase {

    /** The id of the field (1) or shop (2) of this name. */
    static long shopId(int kind, String name) {
        return api(HomeApi.class).getFiledAndShopList(name, kind, 1, 10, "", LAT, LON).toBlocking().first().data.get(0).id;
    }

    static List<ShopCommentBean> reviews(long id) {
        return api(ShopApi.class).getCommentList(id, 1, 20, "").toBlocking().first().data;
    }

    /** Collected fields (type 2) or shops (3) of the user. */
    static List<ShopBean> collected(int type) {
        return api(HomeApi.class).getCollectionList(UserHelper.getToken(), type, 1, 20, 0).toBlocking().first().data;
    }

    static <T extends Activity> T open(Class<T> c, long id) {
        android.content.Intent i = c == FishingFiledIntroducedActivity.class
                ? FishingFiledIntroducedActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), id)
                : FishingShopIntroducedActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), id);
        T a = Robolectric.buildActivity(c, i).setup().visible().get();
        waitFor("details", () -> !text(a.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        return a;
    }

    /** Opens the top-right menu and taps its item with this text. */
    static void menu(Activity a, String item) {
        press(a.findViewById(R.id.iv_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    @Test
    public void fieldDetailsShowHeaderDescriptionAndReviewsAndLikeOne() {
        String b = angler("13800000002", LAT, LON);
        place(b, 1, "东湖钓场", LAT + 0.01, LON);
        long id = shopId(1, "东湖钓场");
        ok(api(ShopApi.class).addComent(b, id, "", 4, "鱼很多").toBlocking().first());
        loginAs("13800000001", "secret1");
        FishingFiledIntroducedActivity d = open(FishingFiledIntroducedActivity.class, id);
        View root = d.getWindow().getDecorView();
        assertEquals("武汉东湖钓场", text(root, R.id.tv_address));
        assertEquals("4.0", text(root, R.id.tv_score));
        assertEquals(4, ((com.bm.tengen.widget.PresentationRatingBar) root.findViewById(R.id.rating_bar)).getRating());
        assertEquals("V4", text(root, R.id.tv_level));
        assertEquals("电话：13900000000", text(root, R.id.tv_phone));
        assertEquals("高于0%的钓场", text(root, R.id.tv_percentage));
        assertEquals("1", text(root, R.id.tv_coment_num));
        WebView web = (WebView) ((LinearLayout) root.findViewById(R.id.ll_web)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("介绍东湖钓场<img src=\"http://pic.example/a.jpg\"/>"));

        AbsListView list = list(d);
        waitFor("reviews", () -> rows(list, R.id.tv_comment_content).size() == 1);
        assertEquals("[钓友0002]", rows(list, R.id.tv_user_name).toString());
        View like = row(list, 1).findViewById(R.id.tv_like);
        press(like);
        waitFor("liked", () -> "1".equals(((android.widget.TextView) like).getText().toString()));
        assertTrue(like.isSelected());
        assertEquals(1, reviews(id).get(0).likenums);

        press(root.findViewById(R.id.ll_location));
        android.content.Intent map = started(d, MapViewActivity.class);
        assertEquals("钓场位置", map.getStringExtra("title"));
    }

    @Test
    public void collectAndUncollectAFieldAndAShop() {
        String b = angler("13800000002", LAT, LON);
        place(b, 1, "东湖钓场", LAT, LON);
        place(b, 2, "汉口渔具", LAT, LON);
        loginAs("13800000001", "secret1");
        FishingFiledIntroducedActivity field = open(FishingFiledIntroducedActivity.class, shopId(1, "东湖钓场"));
        View star = field.findViewById(R.id.iv_collect);
        press(star);
        waitFor("collected", star::isSelected);
        assertEquals("东湖钓场", collected(2).get(0).shopname);
        press(star);
        waitFor("uncollected", () -> !star.isSelected());
        assertTrue(collected(2).isEmpty());

        // an already collected shop opens collected, and one tap un-collects it
        ok(api(ShopApi.class).addCollect(UserHelper.getToken(), shopId(2, "汉口渔具"), 3).toBlocking().first());
        FishingShopIntroducedActivity shop = open(FishingShopIntroducedActivity.class, shopId(2, "汉口渔具"));
        View shopStar = shop.findViewById(R.id.iv_collect);
        waitFor("shown collected", shopStar::isSelected);
        press(shopStar);
        waitFor("shop uncollected", () -> !shopStar.isSelected());
        assertTrue(collected(3).isEmpty());
        // the same for a field
        ok(api(ShopApi.class).addCollect(UserHelper.getToken(), shopId(1, "东湖钓场"), 2).toBlocking().first());
        FishingFiledIntroducedActivity again = open(FishingFiledIntroducedActivity.class, shopId(1, "东湖钓场"));
        View star2 = again.findViewById(R.id.iv_collect);
        waitFor("field shown collected", star2::isSelected);
        press(star2);
        waitFor("field uncollected", () -> !star2.isSelected());
        assertTrue(collected(2).isEmpty());
    }

    @Test
    public void reportAShopWithAReason() {
        String b = angler("13800000002", LAT, LON);
        place(b, 2, "汉口渔具", LAT, LON);
        long id = shopId(2, "汉口渔具");
        loginAs("13800000001", "secret1");
        FishingShopIntroducedActivity d = open(FishingShopIntroducedActivity.class, id);
        menu(d, "举报");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(1);
        press(dialog.getActionButton(DialogAction.POSITIVE));
        waitFor("reported", () -> "举报成功".equals(toast()));
        assertTrue(StubServer.lastReport(), StubServer.lastReport().startsWith("3 " + id + " 汉口渔具: 内容虚假"));
    }

    @Test
    public void deleteOwnFieldFromMyFields() {
        loginAs("13800000001", "secret1");
        place(UserHelper.getToken(), 1, "留着的钓场", LAT, LON);
        place(UserHelper.getToken(), 1, "我的钓场", LAT, LON);
        MyFishingFieldActivity mine = Robolectric.buildActivity(MyFishingFieldActivity.class).setup().visible().get();
        AbsListView list = list(mine);
        waitFor("my fields", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(row(list, 0), 0, list.getAdapter().getItemId(0));
        FishingFiledIntroducedActivity d = next(mine, FishingFiledIntroducedActivity.class);
        menu(d, "删除");
        waitFor("deleted", d::isFinishing);
        assertEquals("删除成功", toast());
        waitFor("gone from my fields", () -> list.getAdapter().getCount() == 1);
        assertEquals("留着的钓场", ((ShopBean) list.getAdapter().getItem(0)).shopname);
        assertEquals(1, api(HomeApi.class).getFiledAndShopList("", 1, 1, 10, "", LAT, LON).toBlocking().first().data.size());
    }

    @Test
    public void othersCannotDeleteAndLoggedOutUsersAreAskedToLogIn() {
        String b = angler("13800000002", LAT, LON);
        place(b, 1, "东湖钓场", LAT, LON);
        FishingFiledIntroducedActivity d = open(FishingFiledIntroducedActivity.class, shopId(1, "东湖钓场"));
        press(d.findViewById(R.id.iv_right));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(withText(content, "举报").isShown());
        assertFalse(withText(content, "删除").isShown());
        press(d.findViewById(R.id.iv_collect));
        started(d, com.bm.tengen.view.entry.LoginActivity.class);
        press(d.findViewById(R.id.tv_comments));
        started(d, com.bm.tengen.view.entry.LoginActivity.class);
        // a field gone from the server: its message
        Robolectric.buildActivity(FishingFiledIntroducedActivity.class,
                FishingFiledIntroducedActivity.getLaunchIntent(d, 99999)).setup();
        waitFor("refusal", () -> "该钓场或渔具店不存在".equals(toast()));
    }

    @Test
    public void writeAReviewWithStarsTextAndAPhoto() throws IOException {
        String b = angler("13800000002", LAT, LON);
        place(b, 1, "东湖钓场", LAT, LON);
        long id = shopId(1, "东湖钓场");
        loginAs("13800000001", "secret1");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "catch.png"))) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        }
        FishingFiledIntroducedActivity d = open(FishingFiledIntroducedActivity.class, id);
        press(d.findViewById(R.id.tv_comments));
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class,
                started(d, SendCommentActivity.class)).setup().visible().get();
        RatingView stars = send.findViewById(R.id.rating_bar);
        long t = SystemClock.uptimeMillis();
        float x = stars.getWidth() * 0.7f, y = stars.getHeight() / 2f;
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(4f, stars.getRating(), 0);

        // with a photo but no text: refused
        GridView photos = send.findViewById(R.id.gv_image);
        photos.performItemClick(null, 0, 0);
        ImageSelectorActivity selector = next(send, ImageSelectorActivity.class);
        GridView images = find(selector.getWindow().getDecorView(), GridView.class);
        images.performItemClick(null, 0, 0);
        click(selector.getWindow().getDecorView(), "确定(1/9)");
        assertEquals(2, photos.getAdapter().getCount());
        press(send.findViewById(R.id.bt_submit));
        assertEquals("请输入评论内容", toast());
        assertTrue(reviews(id).isEmpty());

        ((EditText) send.findViewById(R.id.et_content)).setText("鲫鱼很多");
        press(send.findViewById(R.id.bt_submit));
        waitFor("sent", send::isFinishing);
        assertEquals("提交成功", toast());
        AbsListView list = list(d);
        waitFor("review shown", () -> rows(list, R.id.tv_comment_content).contains("鲫鱼很多"));
        ShopCommentBean review = reviews(id).get(0);
        assertEquals(1, review.pic.photo.size());
        assertTrue(review.pic.photo.get(0).contains("/uploads/"));
        assertEquals(4.0, api(ShopApi.class).shopQuery(id, "").toBlocking().first().data.score, 0);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return (T) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), c);
                if (t != null) return t;
            }
        }
        return null;
    }
}
