/*
 * Exercises the publish menu on the main screen's add tab against the stub server, as one
 * logged-in account standing at a fixed point. It covers the picture, video, fish-together,
 * tackle-shop and fishing-field editors, the video recorder and the drafts list. Each test calls
 * main() first, which sets position, login and permissions before MainActivity starts; publish()
 * then opens an editor from the popup. Pickers are fed files written to public storage, and their
 * results reach the editor through back(). Outcomes are read back through the home and shops
 * proxies, and settle() runs 50 ms of main-looper time between steps so posted work completes.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bm.tengen.adapter.IssueNoteAdapter;
import com.bm.tengen.constants.Constant;
import com.bm.tengen.helper.MyItemTouchCallback;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.bean.DraftsListBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.issue.IssueFishingFieldActivity;
import com.bm.tengen.view.issue.IssueFishingPictrueActivity;
import com.bm.tengen.view.issue.IssueFishingStoreActivity;
import com.bm.tengen.view.issue.IssueFishingTogetherActivity;
import com.bm.tengen.view.issue.IssueVideoActivity;
import com.bm.tengen.view.issue.RecordVideoActivity;
import com.bm.tengen.view.issue.SelectParameterActivity;
import com.bm.tengen.view.location.SelectAddressOnMapActivity;
import com.bm.tengen.view.location.SelectLocationAddressActivity;
import com.bm.tengen.view.mine.DraftsActivity;
import com.calmeto.photo.view.ImageSelectorActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Publish jobs (tab 2 menu) and drafts; a tall screen so the editors' whole lists are laid out. */
@Config(qualifiers = "w360dp-h2400dp")
public class PublishJobsTest extends AppTestBase {

    /** 黄鹤楼, 武汉: the device stands here; the POI stand-in lists it first. */
    private static final double LAT = 30.5446, LON = 114.3020;
    /**
     * Base64 text of the picture that pick() writes as catch.png; its bytes are used as they
     * stand.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Proxies to the stub server, used to read back posts, drafts and places after the screens
     * have acted. They are made per test instance.
     */
    private final HomeApi home = api(HomeApi.class);
    private final ShopApi shops = api(ShopApi.class);

    // ------------------------------------------------------------------ jobs

    @Test
    public void publishesAPicturePostWithReorderedBlocks() throws IOException {
        IssueFishingPictrueActivity a = publish(main(), R.id.tv_add_picture, IssueFishingPictrueActivity.class);
        // The editor sets its board on its own; the wait ensures 图文 is shown before any field is
        // filled.
        waitFor("default board", () -> "图文".equals(text(find(a, R.id.tv_issue_area))));
        find(a, R.id.rl_take_photo).performClick();
        pick(a, false);
        type(a, R.id.et_title, "东湖鲫鱼");
        find(a, R.id.tv_time).performClick();
        // Confirming the date dialog unchanged fills tv_time with a date in yyyy-MM-dd form, which
        // the pattern checks.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(text(find(a, R.id.tv_time)).matches("\\d{4}-\\d{2}-\\d{2}"));

        find(a, R.id.tv_fish_rod_length).performClick();
        SelectParameterActivity p = next(a, SelectParameterActivity.class);
        ListView lengths = p.findViewById(R.id.lv);
        // The parameter screen lists six rod lengths. Row 1 comes back as 3.6米 once back() hands
        // its result over.
        waitFor("rod lengths", () -> lengths.getAdapter().getCount() == 6);
        lengths.performItemClick(null, 1, 1);
        back(a, p);
        assertEquals("3.6米", text(find(a, R.id.tv_fish_rod_length)));

        find(a, R.id.tv_show_address).performClick();
        SelectLocationAddressActivity s = next(a, SelectLocationAddressActivity.class);
        ListView places = s.findViewById(R.id.lv);
        waitFor("nearby places", () -> places.getAdapter().getCount() > 0);
        // The tap goes to the item view inside a freshly built row, because that inner view is the
        // row's click target.
        places.getAdapter().getView(0, null, places).findViewById(R.id.item).performClick();
        back(a, s);
        assertEquals("黄鹤楼", text(find(a, R.id.tv_show_address)));

        // Position 0 is the header and block 0 is the first text block. After the photo and words
        // taps, the picture sits at position 2 and the new text at 3. Dragging 2 over 1 therefore
        // moves the picture ahead of 第一段.
        blocks(a).get(0).setText("第一段");
        find(a, R.id.ll_photo).performClick();
        pick(a, true);
        find(a, R.id.ll_words).performClick();
        blocks(a).get(1).setText("第二段");
        drag((RecyclerView) a.findViewById(R.id.recyclerView), 2, 1);

        find(a, R.id.tv_release).performClick();
        waitFor("published", a::isFinishing);
        assertEquals("提交成功", toast());
        // The newest post leads the heats list. It must carry board 5, the title and the picked
        // place, and must also appear under board 5 and in the user's releases.
        PostListBean post = home.getPostList("heats", 1, 20, 0, "").toBlocking().first().data.get(0);
        assertEquals("东湖鲫鱼", post.subject);
        assertEquals(5, post.fid);
        assertEquals("黄鹤楼", post.address);
        assertEquals(post.tid, home.getPostList("", 1, 20, 5, "").toBlocking().first().data.get(0).tid);
        assertEquals(post.tid, home.getReleaseData(UserHelper.getToken(), 1, 20).toBlocking().first().data.get(0).tid);
        String message = home.getPOstDetails(post.tid, UserHelper.getToken()).toBlocking().first().data.message;
        assertTrue(message, message.contains("竿长：3.6米"));
        // The order inside the stored body proves the drag took effect: the image tag comes first,
        // then 第一段, then 第二段.
        assertTrue(message, message.indexOf("<img") < message.indexOf("第一段") && message.indexOf("第一段") < message.indexOf("第二段"));
    }

    @Test
    public void savesAPictureDraftAndReopensItFilledFromDrafts() throws IOException {
        MainActivity m = main();
        IssueFishingPictrueActivity a = publish(m, R.id.tv_add_picture, IssueFishingPictrueActivity.class);
        find(a, R.id.rl_take_photo).performClick();
        pick(a, false);
        type(a, R.id.et_title, "夜钓草稿");
        type(a, R.id.et_fish_place, "汤逊湖");
        blocks(a).get(0).setText("先记下来");
        // The draft holds a picture, a title, a place and one block. Saving finishes the editor
        // with a 保存成功 toast.
        find(a, R.id.tv_save_drafts).performClick();
        waitFor("saved", a::isFinishing);
        assertEquals("保存成功", toast());

        DraftsActivity d = drafts(m);
        ListView list = list(d);
        // Row 0 of the drafts list is the draft just saved.
        assertEquals("夜钓草稿", text(list.getAdapter().getView(0, null, list), R.id.tv_title));
        list.performItemClick(null, 0, 0);
        // Opening the row starts the picture editor, which must restore the board, title, place
        // and block text; tv_change must be visible as well.
        IssueFishingPictrueActivity e = next(d, IssueFishingPictrueActivity.class);
        waitFor("board of the draft", () -> "图文".equals(text(find(e, R.id.tv_issue_area))));
        assertEquals("夜钓草稿", text(find(e, R.id.et_title)));
        assertEquals("汤逊湖", text(find(e, R.id.et_fish_place)));
        assertEquals("先记下来", blocks(e).get(0).getText().toString());
        assertEquals(View.VISIBLE, find(e, R.id.tv_change).getVisibility());
    }

    @Test
    public void publishesAVideoPostPickedFromTheGallery() throws IOException {
        IssueVideoActivity a = publish(main(), R.id.tv_video, IssueVideoActivity.class);
        waitFor("video board", () -> "视频".equals(text(find(a, R.id.tv_issue_area))));
        pickVideo(a);
        type(a, R.id.et_title, "路亚实录");
        blocks(a).get(0).setText("一尾翘嘴");
        find(a, R.id.tv_release).performClick();
        waitFor("published", a::isFinishing);
        assertEquals("提交成功", toast());
        PostListBean post = home.getPostList("heats", 1, 20, 0, "").toBlocking().first().data.get(0);
        assertEquals("路亚实录", post.subject);
        // A video post lands on board 44, with server URLs for both the uploaded clip and its
        // cover.
        assertEquals("a video row (board 44)", 44, post.fid);
        assertTrue(post.video, post.video.startsWith("http") && post.video.endsWith(".mp4"));
        assertTrue(post.pic, post.pic.startsWith("http"));
    }

    @Test
    public void savesAVideoDraftThatDraftsResubmitIntoItsBoard() throws IOException {
        MainActivity m = main();
        IssueVideoActivity a = publish(m, R.id.tv_video, IssueVideoActivity.class);
        waitFor("video board", () -> "视频".equals(text(find(a, R.id.tv_issue_area))));
        pickVideo(a);
        type(a, R.id.et_title, "视频草稿");
        find(a, R.id.tv_save_drafts).performClick();
        waitFor("saved", a::isFinishing);
        assertEquals("保存成功", toast());

        DraftsActivity d = drafts(m);
        ListView list = list(d);
        // Resubmit is tapped on a freshly built row view. On success the row leaves the list and
        // the draft leaves the server.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_resubmit).performClick();
        waitFor("draft list emptied", () -> list.getAdapter().getCount() == 0);
        assertEquals("发送成功", toast());
        assertTrue(draftList().isEmpty());
        // The resubmitted draft becomes the newest post, on video board 44.
        PostListBean post = home.getPostList("heats", 1, 20, 0, "").toBlocking().first().data.get(0);
        assertEquals("视频草稿", post.subject);
        assertEquals(44, post.fid);
        assertTrue(post.video.endsWith(".mp4"));
    }

    @Test
    public void recordVideoScreenReturnsTheRecordedPath() {
        // Registers camera 0 as a back camera with a 720p profile before the recorder is reached.
        backCamera("1280x720", "continuous-video");
        IssueVideoActivity a = publish(main(), R.id.tv_video, IssueVideoActivity.class);
        find(a, R.id.rl_take_photo).performClick();
        // In the video editor's popup, tv_photo opens the recorder, while tv_photograph, which
        // pickVideo uses, opens the gallery picker.
        popup().findViewById(R.id.tv_photo).performClick();
        RecordVideoActivity r = next(a, RecordVideoActivity.class);
        SurfaceView surface = r.findViewById(R.id.surface_view);
        SurfaceHolder holder = surface.getHolder();
        // Each surface callback is called by hand with a 720x1280 size, the way a real surface
        // would report it, so the recorder can set up.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 0, 720, 1280);
        }
        r.findViewById(R.id.iv_play).performClick();
        // 2100 ms of looper time lets the per-second timer tick twice, so tv_time reads 2秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("2秒", text(r.findViewById(R.id.tv_time)));
        // A second tap stops the recording. The screen finishes with RESULT_OK and a path ending
        // in .mp4.
        r.findViewById(R.id.iv_play).performClick();
        assertTrue(r.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        assertTrue(shadowOf(r).getResultIntent().getStringExtra("path").endsWith(".mp4"));
        // Once the result reaches the editor, tv_change shows and the rl_take_photo area is
        // hidden.
        back(a, r);
        assertEquals(View.VISIBLE, find(a, R.id.tv_change).getVisibility());
        assertEquals(View.GONE, find(a, R.id.rl_take_photo).getVisibility());
    }

    // ------------------------------------------------------------------ video editor and recorder: faults

    @Test
    public void publishesAVideoPostAndSavesADraftWithNoTextBlock() throws IOException {
        MainActivity m = main();
        IssueVideoActivity a = publish(m, R.id.tv_video, IssueVideoActivity.class);
        pickVideo(a);
        type(a, R.id.et_title, "只有视频");
        // Position 1 holds the only block, so deleting it leaves the editor with none; the post
        // must still go through.
        deleteBlock(a, 1);
        find(a, R.id.tv_release).performClick();
        waitFor("published", a::isFinishing);
        assertEquals("只有视频", home.getPostList("heats", 1, 20, 0, "").toBlocking().first().data.get(0).subject);

        // A second editor, holding only a title, saves a draft that becomes row 0 of the server's
        // drafts.
        IssueVideoActivity b = publish(m, R.id.tv_video, IssueVideoActivity.class);
        type(b, R.id.et_title, "只有标题");
        deleteBlock(b, 1);
        find(b, R.id.tv_save_drafts).performClick();
        waitFor("saved", b::isFinishing);
        assertEquals("只有标题", draftList().get(0).title);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // an emptied picture decodes to nothing
    public void resubmittingAfterAFailedPictureUploadPostsTheBlocksLeft() throws IOException {
        IssueVideoActivity a = publish(main(), R.id.tv_video, IssueVideoActivity.class);
        pickVideo(a);
        type(a, R.id.et_title, "重发");
        deleteBlock(a, 1);
        find(a, R.id.ll_photo).performClick();
        // pick() rewrites catch.png with the picture, so the file can only be emptied after the
        // pick if its upload is to fail.
        pick(a, true);
        // the picture is emptied: the server refuses its upload
        new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "catch.png")).close();
        find(a, R.id.ll_words).performClick();
        // With the first block deleted, block 0 is the new words block, and the picture sits at
        // position 1.
        blocks(a).get(0).setText("第二次");
        find(a, R.id.tv_release).performClick();
        // After the refusal the loading dialog is down and the editor stays open.
        waitFor("upload refused", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Removing the picture at position 1 leaves only the words block for the retry to send.
        deleteBlock(a, 1);
        find(a, R.id.tv_release).performClick();
        waitFor("published", a::isFinishing);
        assertTrue(newestMessage().contains("第二次"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // an emptied picture decodes to nothing
    public void aRefusedCoverUploadTakesTheLoadingDown() throws IOException {
        IssueVideoActivity a = publish(main(), R.id.tv_video, IssueVideoActivity.class);
        pickVideo(a);
        type(a, R.id.et_title, "封面失败");
        // Files in the resource directory whose names start with pic are emptied, so that the
        // cover upload is refused.
        for (File cover : new File(Constant.RES_PATH).listFiles((d, n) -> n.startsWith("pic"))) {
            new FileOutputStream(cover).close();
        }
        find(a, R.id.tv_release).performClick();
        // The refusal shows 请选择文件. After one settle the loading dialog must be gone.
        waitFor("refused", () -> "请选择文件".equals(toast()));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVideoDraftReopensWithItsQuotesBackslashesAndLineBreaks() {
        MainActivity m = main();
        IssueVideoActivity a = publish(m, R.id.tv_video, IssueVideoActivity.class);
        // The quote, backslash and newline must come back unchanged in the reopened editor.
        String text = "他说\"上鱼了\"\n存在 D:\\钓鱼";
        type(a, R.id.et_title, "转义草稿");
        blocks(a).get(0).setText(text);
        find(a, R.id.tv_save_drafts).performClick();
        waitFor("saved", a::isFinishing);
        // The draft is saved without a video, and reopenDraft opens the newest draft straight in
        // the video editor.
        assertEquals(text, blocks(reopenDraft()).get(0).getText().toString());
    }

    @Test
    public void textWithALinkStaysTextInPostsAndDrafts() throws IOException {
        MainActivity m = main();
        // Text holding a URL must be stored as text and not turned into an image tag, both in a
        // post and in a draft.
        String text = "详见 http://fish.example/a";
        IssueVideoActivity a = publish(m, R.id.tv_video, IssueVideoActivity.class);
        pickVideo(a);
        type(a, R.id.et_title, "带链接");
        blocks(a).get(0).setText(text);
        find(a, R.id.tv_release).performClick();
        waitFor("published", a::isFinishing);
        String message = newestMessage();
        assertTrue(message, message.contains(text) && !message.contains("<img"));

        IssueVideoActivity b = publish(m, R.id.tv_video, IssueVideoActivity.class);
        type(b, R.id.et_title, "带链接草稿");
        blocks(b).get(0).setText(text);
        find(b, R.id.tv_save_drafts).performClick();
        waitFor("saved", b::isFinishing);
        assertEquals(text, blocks(reopenDraft()).get(0).getText().toString());
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aRecordingThatFailsToStartIsNotReturnedAsSaved() {
        backCamera("1280x720", "continuous-video");
        // FailingRecorder throws from start. After 21 s of looper time the timer has not moved,
        // the button is still enabled and the screen stays open.
        RecordVideoActivity r = recorder();
        r.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("0秒", text(r.findViewById(R.id.tv_time)));
        assertTrue(r.findViewById(R.id.iv_play).isEnabled());
        assertFalse(r.isFinishing());
    }

    @Test
    public void aRecordingStoppedAtTwentySecondsStopsItsTimer() {
        backCamera("1280x720", "continuous-video");
        RecordVideoActivity r = recorder();
        r.findViewById(R.id.iv_play).performClick();
        // 23 s of looper time passes the twenty-second limit. The screen finishes on its own and
        // tv_time is back at 0秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(23));
        assertTrue(r.isFinishing());
        assertEquals("0秒", text(r.findViewById(R.id.tv_time)));
    }

    @Test
    public void recordingAsksTheCameraOnlyForSizesAndFocusItSupports() {
        // Only 640x480 and fixed are offered, and the parameters must still hold them after the
        // recorder has set up.
        Camera.Parameters p = backCamera("640x480", "fixed");
        recorder();
        assertEquals(640, p.getPreviewSize().width);
        assertEquals("fixed", p.getFocusMode());
    }

    /** A back camera recording 720p whose preview sizes and focus modes are the given ones (the first is set). */
    private static Camera.Parameters backCamera(String sizes, String focusModes) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is registered as facing back.
        ShadowCamera.addCameraInfo(0, back);
        // A 720p profile for camera 0 with 1280x720 frames.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P,
                ShadowCamcorderProfile.createProfile(20, CamcorderProfile.QUALITY_720P, 2, 2, 3000000, 30, 1280, 720, 3, 96000, 44100, 1));
        Camera.Parameters p = Camera.open(0).getParameters();
        // The given lists become the supported values and their first entries the current ones.
        // For example, "640x480" sets preview-size to 640x480.
        p.set("preview-size-values", sizes);
        p.set("preview-size", sizes.split(",")[0]);
        p.set("focus-mode-values", focusModes);
        p.set("focus-mode", focusModes.split(",")[0]);
        return p;
    }

    /** The record screen opened from the video editor, its surface ready. */
    private static RecordVideoActivity recorder() {
        IssueVideoActivity a = publish(main(), R.id.tv_video, IssueVideoActivity.class);
        find(a, R.id.rl_take_photo).performClick();
        popup().findViewById(R.id.tv_photo).performClick();
        RecordVideoActivity r = next(a, RecordVideoActivity.class);
        SurfaceView surface = r.findViewById(R.id.surface_view);
        // Follows the same path as the record test: editor, popup tv_photo, then the surface
        // callbacks called by hand.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
            c.surfaceChanged(surface.getHolder(), 0, 720, 1280);
        }
        return r;
    }

    /** A recorder whose start fails, as when the microphone is taken. */
    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Every start throws, so no recording ever begins.
            throw new IllegalStateException("start failed.");
        }
    }

    /** The body of the newest post, as the server keeps it. */
    private String newestMessage() {
        // The newest post is row 0 of the heats list, and its body is then fetched by id.
        long tid = home.getPostList("heats", 1, 20, 0, "").toBlocking().first().data.get(0).tid;
        return home.getPOstDetails(tid, UserHelper.getToken()).toBlocking().first().data.message;
    }

    /** The video editor opened on the newest draft, as the drafts list opens it. */
    private IssueVideoActivity reopenDraft() {
        // Opens row 0 of the server's draft list.
        return start(IssueVideoActivity.class, IssueVideoActivity.getLacunIntent(RuntimeEnvironment.getApplication(), draftList().get(0)));
    }

    @Test
    public void publishesAFishTogetherInvitationAndSavesOneAsDraft() {
        MainActivity m = main();
        IssueFishingTogetherActivity a = publish(m, R.id.tv_fishing_together, IssueFishingTogetherActivity.class);
        type(a, R.id.et_title, "周末约钓");
        find(a, R.id.tv_time).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        pickOnMap(a, R.id.ll_select_address);
        // The address is whatever the map picker returns for the point it settles on.
        assertEquals("蛇山西山坡特1号", text(find(a, R.id.tv_address)));
        type(a, R.id.et_cost_unit, "50");
        type(a, R.id.et_remarks, "自带钓具");
        find(a, R.id.tv_release).performClick();
        waitFor("published", a::isFinishing);
        assertEquals("提交成功", toast());
        // The invitation is looked up in the together list near LAT, LON, and its latitude must
        // match within 1e-4.
        PostListBean post = home.getTogetherFishList(1, 20, LAT, LON).toBlocking().first().data.get(0);
        assertEquals("周末约钓", post.subject);
        assertEquals(LAT, post.latitude, 1e-4);

        IssueFishingTogetherActivity b = publish(m, R.id.tv_fishing_together, IssueFishingTogetherActivity.class);
        type(b, R.id.et_title, "约钓草稿");
        find(b, R.id.tv_save_drafts).performClick();
        waitFor("saved", b::isFinishing);
        assertEquals("保存成功", toast());
        // A fish-together draft is stored with type 3.
        assertEquals(3, draftList().get(0).type);
    }

    @Test
    public void addsATackleShopAtThePickedPoint() throws IOException {
        IssueFishingStoreActivity a = publish(main(), R.id.tv_fishing_store, IssueFishingStoreActivity.class);
        find(a, R.id.rl_take_photo).performClick();
        pick(a, false);
        type(a, R.id.et_name, "老王渔具");
        pickOnMap(a, R.id.ll_select_address);
        // The shop's location field receives the full address from the map picker.
        assertEquals("武汉市武昌区蛇山西山坡特1号", text(find(a, R.id.et_location)));
        type(a, R.id.et_details_address, "蛇山脚下");
        type(a, R.id.et_phone, "02788886666");
        // rb_boss makes the shop's identity 2 on the server.
        find(a, R.id.rb_boss).performClick();
        find(a, R.id.ll_photo).performClick();
        pick(a, true);
        find(a, R.id.tv_release).performClick();
        waitFor("published", a::isFinishing);
        assertEquals("渔具店发布成功", toast());
        // With type argument 2 the user's places are shops; the field tests use 1.
        ShopBean mine = shops.getUsersShopList(UserHelper.getToken(), 2, 1, 20).toBlocking().first().data.get(0);
        assertEquals("老王渔具", mine.shopname);
        assertEquals(2, mine.identity);
        assertEquals(LAT, mine.latitude, 1e-4);
        assertEquals(LON, mine.longitude, 1e-4);
        ShopBean near = home.getFiledAndShopList("", 2, 1, 20, "", LAT, LON).toBlocking().first().data.get(0);
        assertEquals(mine.id, near.id);
        // The shop stands at the device point, so its distance in the nearby list is 0.
        assertEquals(0, near.distance, 0.01);
    }

    @Test
    public void addsAFishingFieldWithItsChargeAtThePickedPoint() throws IOException {
        IssueFishingFieldActivity a = publish(main(), R.id.tv_fishing_field, IssueFishingFieldActivity.class);
        find(a, R.id.rl_take_photo).performClick();
        pick(a, false);
        type(a, R.id.et_name, "东湖钓场");
        pickOnMap(a, R.id.ll_select_address);
        type(a, R.id.et_address, "东湖南岸");
        type(a, R.id.et_phone, "02766665555");
        type(a, R.id.et_cost_price, "80");
        // rb_cost_day sets the unit 元/天, and the charge is kept as the text 80.
        find(a, R.id.rb_cost_day).performClick();
        find(a, R.id.tv_release).performClick();
        waitFor("published", a::isFinishing);
        assertEquals("钓场发布成功", toast());
        ShopBean mine = shops.getUsersShopList(UserHelper.getToken(), 1, 1, 20).toBlocking().first().data.get(0);
        assertEquals("东湖钓场", mine.shopname);
        assertEquals("80", mine.charge);
        assertEquals("元/天", mine.specifications);
        assertEquals(LAT, mine.latitude, 1e-4);
        assertEquals(LON, mine.longitude, 1e-4);
        assertEquals(mine.id, home.getFiledAndShopList("", 1, 1, 20, "", LAT, LON).toBlocking().first().data.get(0).id);
    }

    @Test
    public void draftsOpenTheEditorOfTheirType() {
        MainActivity m = main();
        String t = UserHelper.getToken();
        // Three drafts are saved through the API with types 1, 2 and 3, in that order.
        home.savePost(t, "图文稿", "", "", "", "", "", "", "", "", "", "", "[]", 1, LAT, LON, "武汉", "", "", 5).toBlocking().first();
        home.savePost(t, "视频稿", "", "", "", "", "", "", "", "", "", "", "[]", 2, LAT, LON, "武汉", "", "", 44).toBlocking().first();
        home.savePost(t, "约钓稿", "", "", "", "", "", "", "", "", "", "", "[]", 3, LAT, LON, "武汉", "", "", 0).toBlocking().first();
        DraftsActivity d = drafts(m);
        ListView list = list(d);
        assertEquals(3, list.getAdapter().getCount());
        // The list shows the newest first: row 0 is the type 3 together draft, row 1 the video and
        // row 2 the picture.
        Class<?>[] editors = {IssueFishingTogetherActivity.class, IssueVideoActivity.class, IssueFishingPictrueActivity.class};
        for (int i = 0; i < 3; i++) {
            list.performItemClick(null, i, i);
            assertEquals(editors[i].getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void pictureAndVideoPostsRefuseMissingFields() throws IOException {
        MainActivity m = main();
        IssueFishingPictrueActivity a = publish(m, R.id.tv_add_picture, IssueFishingPictrueActivity.class);
        // On an empty editor, saving is refused first. Each release then reports the first field
        // still missing: picture, then title, then fishing time.
        find(a, R.id.tv_save_drafts).performClick();
        assertEquals("保存内容不能为空", toast());
        find(a, R.id.tv_release).performClick();
        assertEquals("请选择图片", toast());
        find(a, R.id.rl_take_photo).performClick();
        pick(a, false);
        find(a, R.id.tv_release).performClick();
        assertEquals("请输入标题", toast());
        type(a, R.id.et_title, "无日期");
        find(a, R.id.tv_release).performClick();
        assertEquals("请选择钓鱼时间", toast());
        assertFalse(a.isFinishing());

        IssueVideoActivity v = publish(m, R.id.tv_video, IssueVideoActivity.class);
        find(v, R.id.tv_save_drafts).performClick();
        assertEquals("保存内容不能为空", toast());
        type(v, R.id.et_title, "没有视频");
        find(v, R.id.tv_release).performClick();
        assertEquals("请选择视频", toast());
        assertFalse(v.isFinishing());
        // Neither editor finished, and nothing reached the drafts.
        assertTrue(draftList().isEmpty());
    }

    @Test
    public void fishTogetherRefusesMissingFields() {
        MainActivity m = main();
        IssueFishingTogetherActivity a = publish(m, R.id.tv_fishing_together, IssueFishingTogetherActivity.class);
        find(a, R.id.tv_save_drafts).performClick();
        // A together editor with nothing filled refuses the draft with 请输入内容.
        assertEquals("请输入内容", toast());
        String[] toasts = {"请输入标题", "请选择约钓时间", "请选择约钓地点", "请输入内容", "请输入费用"};
        // Each pass fills one more field before releasing, so the toast names the next gap. For
        // example, at i 2 the title and time are set but the place is missing, which gives
        // 请选择约钓地点.
        for (int i = 0; i < toasts.length; i++) {
            if (i == 1) type(a, R.id.et_title, "约钓");
            // The time is set directly on the view rather than through the date dialog.
            if (i == 2) ((TextView) find(a, R.id.tv_time)).setText("2030-05-01");
            if (i == 3) pickOnMap(a, R.id.ll_select_address);
            if (i == 4) type(a, R.id.et_remarks, "一起");
            find(a, R.id.tv_release).performClick();
            assertEquals(toasts[i], toast());
        }
        assertFalse(a.isFinishing());
    }

    @Test
    public void shopAndFieldRefuseMissingFields() throws IOException {
        MainActivity m = main();
        IssueFishingFieldActivity a = publish(m, R.id.tv_fishing_field, IssueFishingFieldActivity.class);
        String[] toasts = {"请添加图片", "请输入名称", "请选择位置", "请输入详细地址", "请输入收费标准", "请输入联系电话"};
        // The field editor follows the same pattern. At i 0 nothing is filled and a picture is
        // asked for; the phone is never typed, so the last pass asks for it.
        for (int i = 0; i < toasts.length; i++) {
            if (i == 1) {
                find(a, R.id.rl_take_photo).performClick();
                pick(a, false);
            }
            if (i == 2) type(a, R.id.et_name, "钓场");
            if (i == 3) pickOnMap(a, R.id.ll_select_address);
            if (i == 4) type(a, R.id.et_address, "湖边");
            if (i == 5) type(a, R.id.et_cost_price, "30");
            find(a, R.id.tv_release).performClick();
            assertEquals(toasts[i], toast());
        }
        IssueFishingStoreActivity s = publish(m, R.id.tv_fishing_store, IssueFishingStoreActivity.class);
        find(s, R.id.tv_release).performClick();
        assertEquals("请添加图片", toast());
        // Nothing was published, so the user's field list is empty.
        assertTrue(shops.getUsersShopList(UserHelper.getToken(), 1, 1, 20).toBlocking().first().data.isEmpty());
    }

    @Test
    public void draftResubmitRefusesDraftsMissingWhatTheirTypeNeeds() {
        MainActivity m = main();
        String t = UserHelper.getToken();
        // Drafts are saved in this order: no title, no picture, no video, no price.
        home.savePost(t, "", "", "", "", "", "", "", "", "", "", "", "[]", 1, LAT, LON, "", "", "", 5).toBlocking().first();
        home.savePost(t, "无图", "", "", "", "", "", "", "", "", "", "", "[]", 1, LAT, LON, "", "", "", 5).toBlocking().first();
        home.savePost(t, "无视频", "", "", "", "", "", "", "", "", "", "", "[]", 2, LAT, LON, "", "", "", 44).toBlocking().first();
        home.savePost(t, "无价格", "", "", "2030-05-01", "东湖", "", "", "", "", "", "", "[]", 3, LAT, LON, "", "", "武汉", 0).toBlocking().first();
        DraftsActivity d = drafts(m);
        ListView list = list(d);
        // Newest first: row 0 is the together draft without a price, and row 3 the draft without a
        // title.
        String[] toasts = {"没有收费标准,无法发送", "没有视频,无法发送", "没有图片,无法发送", "没有标题,无法发送"};
        for (int i = 0; i < 4; i++) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.tv_resubmit).performClick();
            assertEquals(toasts[i], toast());
        }
        // All four drafts remain and no post was made.
        assertEquals(4, draftList().size());
        assertTrue(home.getPostList("", 1, 20, 0, "").toBlocking().first().data.isEmpty());
    }

    @Test
    public void draftsKeepQuotesBackslashesAndLineBreaksThroughListReopenAndResubmit() throws IOException {
        // The same hard text goes into a picture draft's block and a together draft's remarks.
        String words = "他说\"上鱼了\"\n路径C:\\钓点";
        MainActivity m = main();
        IssueFishingPictrueActivity a = publish(m, R.id.tv_add_picture, IssueFishingPictrueActivity.class);
        find(a, R.id.rl_take_photo).performClick();
        pick(a, false);
        type(a, R.id.et_title, "引号草稿");
        ((TextView) find(a, R.id.tv_time)).setText("2030-05-01");
        blocks(a).get(0).setText(words);
        find(a, R.id.tv_save_drafts).performClick();
        waitFor("picture draft saved", a::isFinishing);
        IssueFishingTogetherActivity t = publish(m, R.id.tv_fishing_together, IssueFishingTogetherActivity.class);
        type(t, R.id.et_title, "约钓引号");
        type(t, R.id.et_remarks, words);
        find(t, R.id.tv_save_drafts).performClick();
        waitFor("together draft saved", t::isFinishing);

        DraftsActivity d = drafts(m);
        ListView list = list(d);
        // The together draft, saved last, is row 0. The picture draft is row 1, and its preview
        // shows the text as typed.
        assertEquals(words, text(list.getAdapter().getView(1, null, list), R.id.tv_content));
        list.performItemClick(null, 0, 0);
        assertEquals(words, text(find(next(d, IssueFishingTogetherActivity.class), R.id.et_remarks)));
        list.performItemClick(null, 1, 1);
        assertEquals(words, blocks(next(d, IssueFishingPictrueActivity.class)).get(0).getText().toString());
        // Resubmitting row 1 sends the picture draft, leaving one row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_resubmit).performClick();
        waitFor("draft sent", () -> list.getAdapter().getCount() == 1);
        String message = newestMessage();
        // In the stored body the quotes become &quot; and the newline becomes <br/>, while the
        // backslash is kept.
        assertTrue(message, message.contains("他说&quot;上鱼了&quot;<br/>路径C:\\钓点"));
    }

    @Test
    public void fieldShopAndPicturePostsPublishWithTheirOnlyBlockDeleted() throws IOException {
        MainActivity m = main();
        IssueFishingFieldActivity f = publish(m, R.id.tv_fishing_field, IssueFishingFieldActivity.class);
        find(f, R.id.rl_take_photo).performClick();
        pick(f, false);
        type(f, R.id.et_name, "空白钓场");
        pickOnMap(f, R.id.ll_select_address);
        type(f, R.id.et_address, "湖边");
        type(f, R.id.et_phone, "02766665555");
        type(f, R.id.et_cost_price, "50");
        // Deleting position 1 removes each editor's only block before release.
        deleteBlock(f, 1);
        find(f, R.id.tv_release).performClick();
        waitFor("field published", f::isFinishing);

        IssueFishingStoreActivity s = publish(m, R.id.tv_fishing_store, IssueFishingStoreActivity.class);
        find(s, R.id.rl_take_photo).performClick();
        pick(s, false);
        type(s, R.id.et_name, "空白渔具");
        pickOnMap(s, R.id.ll_select_address);
        type(s, R.id.et_details_address, "山脚");
        type(s, R.id.et_phone, "02788886666");
        deleteBlock(s, 1);
        find(s, R.id.tv_release).performClick();
        waitFor("shop published", s::isFinishing);

        IssueFishingPictrueActivity a = publish(m, R.id.tv_add_picture, IssueFishingPictrueActivity.class);
        find(a, R.id.rl_take_photo).performClick();
        pick(a, false);
        type(a, R.id.et_title, "只有封面");
        ((TextView) find(a, R.id.tv_time)).setText("2030-05-01");
        deleteBlock(a, 1);
        find(a, R.id.tv_release).performClick();
        waitFor("picture published", a::isFinishing);
    }

    /** Native graphics, so an empty picture file does not decode and goes up empty, which the server refuses. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedContentUploadHidesTheLoadingAndARetrySendsTheBlocksLeft() throws IOException {
        IssueFishingPictrueActivity a = publish(main(), R.id.tv_add_picture, IssueFishingPictrueActivity.class);
        find(a, R.id.rl_take_photo).performClick();
        pick(a, false);
        type(a, R.id.et_title, "重发");
        ((TextView) find(a, R.id.tv_time)).setText("2030-05-01");
        blocks(a).get(0).setText("第一段");
        find(a, R.id.ll_words).performClick();
        blocks(a).get(1).setText("第二段");
        // blank.png is empty and dated a minute ahead, so it stays the newest picture even after
        // pick() rewrites catch.png, and the multiple pick takes it.
        new File(write(Environment.DIRECTORY_PICTURES, "blank.png", new byte[0])).setLastModified(System.currentTimeMillis() + 60000);
        find(a, R.id.ll_photo).performClick();
        pick(a, true);
        find(a, R.id.tv_release).performClick();
        // Blocks are now 第一段 at 1, 第二段 at 2 and the blank picture at 3. Its upload fails with
        // 请选择文件 and the loading dialog closes.
        waitFor("upload refused", () -> "请选择文件".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Deleting 3 before 2 keeps position 2 pointing at 第二段, so the retry must send 第一段 only.
        deleteBlock(a, 3);
        deleteBlock(a, 2);
        find(a, R.id.tv_release).performClick();
        waitFor("published", a::isFinishing);
        String message = newestMessage();
        assertTrue(message, message.contains("第一段") && !message.contains("第二段"));
    }

    @Test
    public void fieldAndShopDescriptionsKeepTextBlocksAndRemarksAsText() throws IOException {
        MainActivity m = main();
        IssueFishingFieldActivity f = publish(m, R.id.tv_fishing_field, IssueFishingFieldActivity.class);
        find(f, R.id.rl_take_photo).performClick();
        pick(f, false);
        type(f, R.id.et_name, "链接钓场");
        pickOnMap(f, R.id.ll_select_address);
        type(f, R.id.et_address, "湖边");
        type(f, R.id.et_phone, "02766665555");
        type(f, R.id.et_cost_price, "50");
        blocks(f).get(0).setText("详见http://fish.example/a");
        find(f, R.id.tv_release).performClick();
        waitFor("field published", f::isFinishing);
        // The field's description is the block text exactly as typed, link included.
        String field = shops.shopQuery(placeId(1, "链接钓场"), UserHelper.getToken()).toBlocking().first().data.shopdec;
        assertEquals("详见http://fish.example/a", field);

        IssueFishingStoreActivity s = publish(m, R.id.tv_fishing_store, IssueFishingStoreActivity.class);
        find(s, R.id.rl_take_photo).performClick();
        pick(s, false);
        type(s, R.id.et_name, "备注渔具");
        pickOnMap(s, R.id.ll_select_address);
        type(s, R.id.et_details_address, "山脚");
        type(s, R.id.et_phone, "02788886666");
        type(s, R.id.et_remarks, "周一休息");
        find(s, R.id.tv_release).performClick();
        waitFor("shop published", s::isFinishing);
        // The shop's remarks end up in its description.
        assertTrue(shops.shopQuery(placeId(2, "备注渔具"), UserHelper.getToken()).toBlocking().first().data.shopdec.contains("周一休息"));
    }

    @Test
    public void swipingABlockAwayRemovesThatBlock() {
        IssueFishingFieldActivity f = publish(main(), R.id.tv_fishing_field, IssueFishingFieldActivity.class);
        find(f, R.id.ll_words).performClick();
        blocks(f).get(1).setText("留下");
        RecyclerView rv = f.findViewById(R.id.recyclerView);
        IssueNoteAdapter adapter = (IssueNoteAdapter) rv.getAdapter();
        // Adapter position 1 is data item 0, the original block, because the header takes position
        // 0. Swiping it with direction value 4 leaves only 留下.
        new MyItemTouchCallback(adapter).onSwiped(rv.findViewHolderForAdapterPosition(1), 4);
        assertEquals(1, adapter.getData().size());
        assertEquals("留下", adapter.getData().get(0).content);
    }

    // ------------------------------------------------------------------ helpers

    /** Logged in, at 黄鹤楼, storage and camera allowed, one picture in Pictures and one clip in Movies. */
    private static MainActivity main() {
        // Position and login are set before MainActivity starts, so the screen opens logged in at
        // 黄鹤楼. The four permissions are granted up front.
        setDevicePosition(LAT, LON);
        loginAs("13900000009", "secret9");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MainActivity m = start(MainActivity.class);
        settle();
        return m;
    }

    private static <T extends Activity> T publish(MainActivity m, int entry, Class<T> screen) {
        TabWidget tabs = m.findViewById(android.R.id.tabs);
        // The add tab opens a popup menu, and entry is the id of the item for the wanted editor.
        tabs.getChildTabViewAt(MainActivity.ADD_MOOD_POSITION).performClick();
        popup().findViewById(entry).performClick();
        T a = next(m, screen);
        settle();
        return a;
    }

    /** Mine tab, grid item 7. */
    private static DraftsActivity drafts(MainActivity m) {
        ((TabWidget) m.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        // Tab 4 is tapped and its grid laid out before item 7 opens the drafts screen.
        settle();
        AbsListView grid = m.findViewById(R.id.gv);
        grid.performItemClick(null, 7, 7);
        DraftsActivity d = next(m, DraftsActivity.class);
        // Returns only once the list has a row, so at least one draft must exist on the server.
        waitFor("drafts", () -> list(d).getAdapter().getCount() > 0);
        return d;
    }

    private static ListView list(Activity a) {
        // The first ListView found in the window.
        return first(a.getWindow().getDecorView(), ListView.class);
    }

    private List<DraftsListBean> draftList() {
        // First page of up to 20 drafts; tests read row 0 as the newest.
        return home.getDraftsList(UserHelper.getToken(), 1, 20).toBlocking().first().data;
    }

    /** Picks the newest picture in the selector the screen just opened (multiple mode needs 确定). */
    private static void pick(Activity a, boolean multiple) throws IOException {
        // catch.png is rewritten on every call, before the selector is taken with next, so item 0
        // is this picture unless a newer file exists.
        write(Environment.DIRECTORY_PICTURES, "catch.png", Base64.getDecoder().decode(PNG));
        ImageSelectorActivity s = next(a, ImageSelectorActivity.class);
        first(s.getWindow().getDecorView(), AbsListView.class).performItemClick(null, 0, 0);
        if (multiple) click(s.getWindow().getDecorView(), "确定");
        settle();
    }

    /** Header → 从相册中选取 → the PictureSelector list; the clip decodes to a 64x48 frame. */
    private static void pickVideo(IssueVideoActivity a) throws IOException {
        String path = write(Environment.DIRECTORY_MOVIES, "clip.mp4", "ftypmp42 video bytes".getBytes("UTF-8"));
        // The retriever's shadow gets three metadata entries for the clip's path, plus a 64x48
        // frame at 1500000 microseconds.
        ShadowMediaMetadataRetriever.addMetadata(path, 18, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, 19, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, 9, "3000");
        ShadowMediaMetadataRetriever.addFrame(path, 1500000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        find(a, R.id.rl_take_photo).performClick();
        popup().findViewById(R.id.tv_photograph).performClick();
        PictureSelectorActivity p = next(a, PictureSelectorActivity.class);
        // Row 0 of the gallery list is chosen, and back() then hands the result to the editor,
        // which must show tv_change.
        list(p).performItemClick(null, 0, 0);
        back(a, p);
        assertEquals(View.VISIBLE, find(a, R.id.tv_change).getVisibility());
    }

    /** Opens the map picker from the given view and confirms the point the map settles on. */
    private static void pickOnMap(Activity a, int opener) {
        find(a, opener).performClick();
        SelectAddressOnMapActivity map = next(a, SelectAddressOnMapActivity.class);
        settle();
        // 确定 confirms whatever point the map settled on, and the address returns through back().
        click(map.getWindow().getDecorView(), "确定");
        back(a, map);
    }

    private static String write(String dir, String name, byte[] data) throws IOException {
        // Creates the directory if needed, overwrites any file of the same name and returns the
        // absolute path.
        File d = Environment.getExternalStoragePublicDirectory(dir);
        d.mkdirs();
        File f = new File(d, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f.getAbsolutePath();
    }

    /** Hands the finished child's result to the screen that started it. */
    private static void back(Activity from, Activity child) {
        // Passes the child's own intent with its result code and data, so the starting screen's
        // result handler runs.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Long-presses the row at adapter position from and drags it up over the row at position to. */
    private static void drag(RecyclerView rv, int from, int to) {
        settle();
        View a = rv.findViewHolderForAdapterPosition(from).itemView, b = rv.findViewHolderForAdapterPosition(to).itemView;
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // Worked numbers: with rows 100 px tall, a at top 200 and b at top 100, dy = min(-105,
        // -55) = -105, so the finger ends above b's top.
        float dy = Math.min(b.getTop() - a.getTop() - 5, -a.getHeight() / 2f - 5);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for 700 ms, longer than the platform's default long-press timeout,
        // starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        for (int i = 1; i <= 5; i++) {
            // Five steps of one fifth of dy each, with a settle after each, so the touch helper
            // sees a gradual move.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
            settle();
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // Gives the drop 500 ms to finish before the caller reads the order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the delete mark of the editor's block at adapter position (the header is position 0). */
    private static void deleteBlock(Activity a, int position) {
        settle();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Positions count the header as 0.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_delete).performClick();
        settle();
    }

    /** The text blocks of an editor, top to bottom. */
    private static List<EditText> blocks(Activity a) {
        settle();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        List<EditText> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only children currently laid out are read; rows without et_content, such as the
            // header, are skipped.
            View e = rv.getChildAt(i).findViewById(R.id.et_content);
            if (e != null) out.add((EditText) e);
        }
        return out;
    }

    /** The popup just shown, once laid out (ButterKnife's debounced clicks need attached views). */
    private static View popup() {
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void settle() {
        // Runs 50 ms of main-looper time, enough for posted work and short delays but not for long
        // timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View find(Activity a, int id) {
        settle();
        View v = a.findViewById(id);
        // Fails with the id's resource name when the view is missing.
        assertNotNull(a.getResources().getResourceEntryName(id), v);
        return v;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) find(a, id)).setText(s);
    }

    /** Clicks the first text view in the tree whose text starts with the given text. */
    private static void click(View root, String startText) {
        View t = find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(startText));
        // No match fails the test, naming the text sought.
        if (t == null) throw new AssertionError("no view reading " + startText);
        t.performClick();
        settle();
    }

    private static <V extends View> V first(View root, Class<V> cls) {
        V v = find(root, cls);
        // Fails with the class name when the tree holds no such view.
        assertNotNull(cls.getSimpleName(), v);
        return v;
    }
}
