/*
 * Runs the fishing-field and tackle-shop detail screens under Robolectric against the test server
 * and checks both what the screens show and what the server holds afterwards. Each test first
 * creates anglers and places through inherited helpers, logs in, opens a screen, then taps views
 * and waits on asynchronous results. The static helpers read reviews and collections straight from
 * the API with blocking RxJava calls. The open helper builds a detail screen for an id and returns
 * only once its name view is filled. Place kind 1 is a field and 2 a shop, while collections and
 * reports use 2 for fields and 3 for shops.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.bumptech.glide.request.Request;
import com.calmeto.photo.view.ImageSelectorActivity;
import com.github.ornolfr.ratingview.RatingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import stubserver.StubServer;

public class ShopDetailsJobsTest extends AppTestBase {

    /** Where the anglers, fields and shops of these tests are. */
    static final double LAT = 30.55, LON = 114.35;

    /**
     * Reads the first page of at most 20 reviews of a place; toBlocking().first() waits for the
     * first answer of the call.
     */
    static List<ShopCommentBean> reviews(long id) {
        return api(ShopApi.class).getCommentList(id, 1, 20, "").toBlocking().first().data;
    }

    /** Collected fields (type 2) or shops (3) of the user. */
    static List<ShopBean> collected(int type) {
        // Uses the token of whoever logged in last, so the result reflects the current session.
        return api(HomeApi.class).getCollectionList(UserHelper.getToken(), type, 1, 20, 0).toBlocking().first().data;
    }

    /**
     * Any class other than the field screen gets the shop screen's launch intent.
     */
    static <T extends Activity> T open(Class<T> c, long id) {
        android.content.Intent i = c == FishingFiledIntroducedActivity.class
                ? FishingFiledIntroducedActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), id)
                : FishingShopIntroducedActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), id);
        T a = Robolectric.buildActivity(c, i).setup().visible().get();
        // A filled name view shows the detail request has answered, so header assertions after
        // this never see an empty screen.
        waitFor("details", () -> !text(a.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        return a;
    }

    @Test
    public void fieldDetailsShowHeaderDescriptionAndReviewsAndLikeOne() {
        String b = angler("13800000002", LAT, LON);
        // The field is placed 0.01 degrees north of the anglers.
        place(b, 1, "东湖钓场", LAT + 0.01, LON);
        long id = placeId(1, "东湖钓场");
        // A single 4-star review by the second angler is what later gives score 4.0, rating 4 and
        // a review count of 1.
        assertOk(api(ShopApi.class).addComent(b, id, "", 4, "鱼很多").toBlocking().first());
        // The first angler logs in, so the like below comes from someone other than the review's
        // author.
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
        // The description is rendered as HTML through loadDataWithBaseURL, so the shadow's last
        // loaded data is checked rather than visible text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("介绍东湖钓场<img src=\"http://pic.example/a.jpg\"/>"));

        AbsListView list = ptrList(d.findViewById(R.id.ptr_home));
        waitFor("reviews", () -> rows(list, R.id.tv_comment_content).size() == 1);
        assertEquals("[钓友0002]", rows(list, R.id.tv_user_name).toString());
        // In this list the first review is at position 1.
        View like = row(list, 1).findViewById(R.id.tv_like);
        click(like);
        waitFor("liked", () -> "1".equals(((android.widget.TextView) like).getText().toString()));
        assertTrue(like.isSelected());
        // Reading likenums from the server proves the like was saved, not only drawn.
        assertEquals(1, reviews(id).get(0).likenums);

        click(root.findViewById(R.id.ll_location));
        // The map screen gets its title through the intent extra "title".
        android.content.Intent map = started(d, MapViewActivity.class);
        assertEquals("钓场位置", map.getStringExtra("title"));
    }

    @Test
    public void collectAndUncollectAFieldAndAShop() {
        String b = angler("13800000002", LAT, LON);
        place(b, 1, "东湖钓场", LAT, LON);
        place(b, 2, "汉口渔具", LAT, LON);
        loginAs("13800000001", "secret1");
        FishingFiledIntroducedActivity field = open(FishingFiledIntroducedActivity.class, placeId(1, "东湖钓场"));
        View star = field.findViewById(R.id.iv_collect);
        click(star);
        // The star's selected state is the screen's display of the collection.
        waitFor("collected", star::isSelected);
        // Type 2 lists collected fields.
        assertEquals("东湖钓场", collected(2).get(0).shopname);
        click(star);
        waitFor("uncollected", () -> !star.isSelected());
        assertTrue(collected(2).isEmpty());

        // an already collected shop opens collected, and one tap un-collects it
        assertOk(api(ShopApi.class).addCollect(UserHelper.getToken(), placeId(2, "汉口渔具"), 3).toBlocking().first());
        FishingShopIntroducedActivity shop = open(FishingShopIntroducedActivity.class, placeId(2, "汉口渔具"));
        View shopStar = shop.findViewById(R.id.iv_collect);
        // The screen reads the collected state from the server on opening, so the star turns
        // selected without a tap.
        waitFor("shown collected", shopStar::isSelected);
        click(shopStar);
        waitFor("shop uncollected", () -> !shopStar.isSelected());
        assertTrue(collected(3).isEmpty());
        // the same for a field
        assertOk(api(ShopApi.class).addCollect(UserHelper.getToken(), placeId(1, "东湖钓场"), 2).toBlocking().first());
        FishingFiledIntroducedActivity again = open(FishingFiledIntroducedActivity.class, placeId(1, "东湖钓场"));
        View star2 = again.findViewById(R.id.iv_collect);
        waitFor("field shown collected", star2::isSelected);
        click(star2);
        waitFor("field uncollected", () -> !star2.isSelected());
        assertTrue(collected(2).isEmpty());
    }

    @Test
    public void reportAShopWithAReason() {
        String b = angler("13800000002", LAT, LON);
        place(b, 2, "汉口渔具", LAT, LON);
        long id = placeId(2, "汉口渔具");
        loginAs("13800000001", "secret1");
        FishingShopIntroducedActivity d = open(FishingShopIntroducedActivity.class, id);
        // menu taps the named item of the screen's menu and gives null if it is not found.
        assertNotNull(menu(d, "举报"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 of the reason list is the reason checked below.
        dialog.setSelectedIndex(1);
        click(dialog.getActionButton(DialogAction.POSITIVE));
        waitFor("reported", () -> "举报成功".equals(toast()));
        // The report record starts with the shop type 3, the id, the name and the reason; the
        // record itself is the failure message.
        assertTrue(StubServer.lastReport(), StubServer.lastReport().startsWith("3 " + id + " 汉口渔具: 内容虚假"));
    }

    @Test
    public void deleteOwnFieldFromMyFields() {
        loginAs("13800000001", "secret1");
        // Both fields are created with the logged-in user's token, which makes them this user's
        // own.
        place(UserHelper.getToken(), 1, "留着的钓场", LAT, LON);
        place(UserHelper.getToken(), 1, "我的钓场", LAT, LON);
        MyFishingFieldActivity mine = Robolectric.buildActivity(MyFishingFieldActivity.class).setup().visible().get();
        AbsListView list = ptrList(mine.findViewById(R.id.ptrLayout));
        waitFor("my fields", () -> list.getAdapter().getCount() == 2);
        // The first row opens "我的钓场", the field to be deleted.
        list.performItemClick(row(list, 0), 0, list.getAdapter().getItemId(0));
        FishingFiledIntroducedActivity d = next(mine, FishingFiledIntroducedActivity.class);
        assertNotNull(menu(d, "删除"));
        // After a successful delete the detail screen finishes itself.
        waitFor("deleted", d::isFinishing);
        assertEquals("删除成功", toast());
        // The my-fields list reloads after the delete and keeps only the other field.
        waitFor("gone from my fields", () -> list.getAdapter().getCount() == 1);
        assertEquals("留着的钓场", ((ShopBean) list.getAdapter().getItem(0)).shopname);
        // The public list of places also holds only one place now.
        assertEquals(1, api(HomeApi.class).getFiledAndShopList("", 1, 1, 10, "", LAT, LON).toBlocking().first().data.size());
    }

    @Test
    public void othersCannotDeleteAndLoggedOutUsersAreAskedToLogIn() {
        String b = angler("13800000002", LAT, LON);
        place(b, 1, "东湖钓场", LAT, LON);
        // No login happens in this test, so the screen is opened without a session.
        FishingFiledIntroducedActivity d = open(FishingFiledIntroducedActivity.class, placeId(1, "东湖钓场"));
        click(d.findViewById(R.id.iv_right));
        // The right-hand menu is a popup window: the report item shows, while delete stays hidden
        // because the viewer does not own the field.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(findText(content, "举报").isShown());
        assertFalse(findText(content, "删除").isShown());
        // Collecting needs a session, so the tap starts the login screen.
        click(d.findViewById(R.id.iv_collect));
        started(d, com.bm.tengen.view.entry.LoginActivity.class);
        // Writing a review needs a session as well.
        click(d.findViewById(R.id.tv_comments));
        started(d, com.bm.tengen.view.entry.LoginActivity.class);
        // a field gone from the server: its message
        Robolectric.buildActivity(FishingFiledIntroducedActivity.class,
                FishingFiledIntroducedActivity.getLaunchIntent(d, 99999)).setup();
        // Id 99999 was never created, so the server refuses it and the screen toasts the message.
        waitFor("refusal", () -> "该钓场或渔具店不存在".equals(toast()));
    }

    @Test
    public void writeAReviewWithStarsTextAndAPhoto() throws IOException {
        String b = angler("13800000002", LAT, LON);
        place(b, 1, "东湖钓场", LAT, LON);
        long id = placeId(1, "东湖钓场");
        loginAs("13800000001", "secret1");
        // Puts an image on the device for the image selector to list.
        picture("catch.png");
        FishingFiledIntroducedActivity d = open(FishingFiledIntroducedActivity.class, id);
        click(d.findViewById(R.id.tv_comments));
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class,
                started(d, SendCommentActivity.class)).setup().visible().get();
        RatingView stars = send.findViewById(R.id.rating_bar);
        long t = SystemClock.uptimeMillis();
        // With five equal stars, a touch at 70% of the width falls inside the fourth star (60% to
        // 80%), which the assertion expects as rating 4.
        float x = stars.getWidth() * 0.7f, y = stars.getHeight() / 2f;
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(4f, stars.getRating(), 0);

        // with a photo but no text: refused
        GridView photos = send.findViewById(R.id.gv_image);
        // Tapping cell 0 of the photo grid opens the image selector.
        photos.performItemClick(null, 0, 0);
        ImageSelectorActivity selector = next(send, ImageSelectorActivity.class);
        GridView images = find(selector.getWindow().getDecorView(), GridView.class);
        images.performItemClick(null, 0, 0);
        // The confirm button counts the chosen images against a limit of nine.
        clickText(selector.getWindow().getDecorView(), "确定(1/9)");
        // One chosen photo gives two cells, one more than the photos.
        assertEquals(2, photos.getAdapter().getCount());
        click(send.findViewById(R.id.bt_submit));
        // With a photo but no text the check on the screen refuses, and the server still has no
        // review.
        assertEquals("请输入评论内容", toast());
        assertTrue(reviews(id).isEmpty());

        ((EditText) send.findViewById(R.id.et_content)).setText("鲫鱼很多");
        click(send.findViewById(R.id.bt_submit));
        // A sent review finishes the send screen.
        waitFor("sent", send::isFinishing);
        assertEquals("提交成功", toast());
        AbsListView list = ptrList(d.findViewById(R.id.ptr_home));
        // The detail screen's review list shows the new review without being reopened.
        waitFor("review shown", () -> rows(list, R.id.tv_comment_content).contains("鲫鱼很多"));
        GridView cells = shownRow((ListView) list, 1).findViewById(R.id.gridView);
        assertEquals(1, cells.getChildCount());
        // A Glide Request in the image's tag shows Glide was asked to load the photo.
        assertTrue(cells.getChildAt(0).findViewById(R.id.image).getTag() instanceof Request);
        ShopCommentBean review = reviews(id).get(0);
        assertEquals(1, review.pic.photo.size());
        // The photo was uploaded, so the review holds a server path under /uploads/.
        assertTrue(review.pic.photo.get(0).contains("/uploads/"));
        // The field's score is now the single review's 4 stars.
        assertEquals(4.0, api(ShopApi.class).shopQuery(id, "").toBlocking().first().data.score, 0);
    }

    @Test
    public void shareOrAddressOfAPlaceThatDidNotLoadOpensNothing() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        Activity[] screens = {
                Robolectric.buildActivity(FishingFiledIntroducedActivity.class,
                        FishingFiledIntroducedActivity.getLaunchIntent(c, 99999)).setup().visible().get(),
                Robolectric.buildActivity(FishingShopIntroducedActivity.class,
                        FishingShopIntroducedActivity.getLaunchIntent(c, 99999)).setup().visible().get()};
        waitFor("refusal", () -> "该钓场或渔具店不存在".equals(toast()));
        // Lets pending requests finish so the failed loads have settled before the taps.
        awaitRequests();
        for (Activity a : screens) {
            menu(a, "分享");
            click(a.findViewById(R.id.ll_location));
            // Neither sharing nor the location tap may start a screen for a place that did not
            // load.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void aReviewSentAgainWithAPhotoLessIsSaved() throws IOException {
        String b = angler("13800000002", LAT, LON);
        // Here place itself gives the new place's id.
        long id = place(b, 1, "东湖钓场", LAT, LON);
        loginAs("13800000001", "secret1");
        picture("a.png");
        picture("b.png");
        FishingFiledIntroducedActivity d = open(FishingFiledIntroducedActivity.class, id);
        click(d.findViewById(R.id.tv_comments));
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class,
                started(d, SendCommentActivity.class)).setup().visible().get();
        GridView photos = send.findViewById(R.id.gv_image);
        photos.performItemClick(null, 0, 0);
        ImageSelectorActivity selector = next(send, ImageSelectorActivity.class);
        GridView images = find(selector.getWindow().getDecorView(), GridView.class);
        images.performItemClick(null, 0, 0);
        // Two images are chosen, hence "确定(2/9)".
        images.performItemClick(null, 1, 1);
        clickText(selector.getWindow().getDecorView(), "确定(2/9)");
        ((EditText) send.findViewById(R.id.et_content)).setText("鲫鱼很多");
        String token = UserHelper.getToken();
        // With a token the server rejects, the submit is refused with a request to log in.
        UserHelper.savaToken("expired"); // the session ran out: the photos go up, the review is refused
        click(send.findViewById(R.id.bt_submit));
        waitFor("refusal", () -> "请先登录".equals(toast()));
        // Restores the real session before the second attempt.
        UserHelper.savaToken(token);
        // Removes the first photo from the grid, leaving one.
        click(row(photos, 0).findViewById(R.id.delete));
        click(send.findViewById(R.id.bt_submit));
        waitFor("sent", send::isFinishing);
        // The saved review holds only the remaining photo, not the two chosen for the refused
        // attempt.
        assertEquals(1, reviews(id).get(0).pic.photo.size());
    }
}
