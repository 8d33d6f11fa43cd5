/*
 * Exercises the review-photo task screen under Robolectric's paused looper against the test
 * server. Each test logs in, then open starts the screen with the string extras and blocks until
 * the review text and the two-picture grid have loaded. After that it taps or checks. The copy,
 * download and refused-upload flows are shared helpers in GiftScreens, which the result screen's
 * tests also call. Because the looper is paused, nothing posted to the main thread runs until a
 * test idles it, so every wait goes through idleUntil, awaitText or idleFor.
 */
package com.android.jhl.liwushuo.praise;

import static com.android.jhl.liwushuo.GiftScreens.awaitPicture;
import static com.android.jhl.liwushuo.GiftScreens.awaitText;
import static com.android.jhl.liwushuo.GiftScreens.next;
import static com.android.jhl.liwushuo.GiftScreens.shared;
import static com.android.jhl.liwushuo.GiftScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.activity.TaskBigImgActivity;
import com.android.jhl.liwushuo.GiftScreens;
import com.android.jhl.liwushuo.user.UsersInviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Arrays;

/**
 * The review-photo task, started as the task-detail screens start it: orderId, taskId, the share deadline
 * (sevenDayTimestamp) and server time as Strings, and the order's receipt screenshot as img.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftPraiseTaskActivityTest {

    /**
     * The review text the screen must load for the orders used here. open waits for tv_text to
     * equal it, so if it differs, every test fails inside open.
     */
    private static final String COMMENT = "东西不错，包装完好，物流很快。";
    /**
     * Passed as img by default. A non-empty img gives the preview layout (ll_preview shown, ll_up
     * gone), while pickedScreenshotIsShown passes an empty img to get the upload area instead.
     */
    private static final String AUDIT = "http://api.example/picture/audit1.png";

    /**
     * Runs before every test, so each one starts with the server reachable and user 13800000001
     * logged in.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        TestSupport.logIn("13800000001", "123456");
    }

    private static GiftPraiseTaskActivity open(String orderId, String taskId) {
        return open(orderId, taskId, AUDIT);
    }

    /**
     * The deadline is two days and one hour after now: 2 × 86,400,000 + 3,600,000 = 176,400,000 ms
     * ahead of serverTime. The extra hour keeps the time left above two days while the test runs.
     */
    private static GiftPraiseTaskActivity open(String orderId, String taskId, String img) {
        long now = System.currentTimeMillis();
        GiftPraiseTaskActivity a = GiftScreens.start(GiftPraiseTaskActivity.class, "orderId", orderId, "taskId", taskId,
                "sevenDayTimestamp", "" + (now + 2 * 86400_000L + 3600_000L), "serverTime", "" + now, "img", img);
        // Loading is asynchronous, so the grid is checked only after the text has arrived.
        // Requiring exactly two children also pins the picture count that later taps rely on.
        assertTrue(awaitText(a, R.id.tv_text, COMMENT));
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.idleUntil(() -> grid.getChildCount() == 2));
        return a;
    }

    @Test
    public void showsReviewTextPicturesAndTimeLeft() {
        GiftPraiseTaskActivity a = open("208", "101");
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount());
        // Only a prefix is compared because the countdown keeps ticking between load and
        // assertion.
        assertTrue(text(a, R.id.tv_time).startsWith("剩余晒图时间2天0"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_preview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_up).getVisibility());
    }

    @Test
    public void copiesReviewText() {
        GiftScreens.copiesReviewText(open("208", "101"), COMMENT);
    }

    @Test
    public void downloadsReviewVideo() {
        GiftScreens.downloadsReviewVideo(open("208", "101"));
    }

    @Test
    public void downloadsReviewPictures() {
        GiftScreens.downloadsReviewPictures(open("208", "101"));
    }

    @Test
    public void failedPictureDownloadIsReported() {
        GiftScreens.failedPictureDownloadIsReported(open("208", "101"));
    }

    @Test
    public void refusedUploadIsReported() throws Exception {
        GiftScreens.refusedUploadIsReported(open("214", "106"));
    }

    /** The screen closed: its share countdown stops. */
    @Test
    public void countdownStopsWithTheScreen() {
        GiftPraiseTaskActivity a = open("208", "101");
        // A second screen is built from the same intent and taken through pause, stop and destroy.
        // Its time text is then read before and after two seconds of looper time; equal texts mean
        // nothing updates the label once it is destroyed.
        ActivityController<GiftPraiseTaskActivity> closed = Robolectric.buildActivity(GiftPraiseTaskActivity.class, a.getIntent()).setup().pause().stop().destroy();
        String left = text(closed.get(), R.id.tv_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, text(closed.get(), R.id.tv_time));
    }

    @Test
    public void pictureOpensFullSizeAndSaves() {
        GiftPraiseTaskActivity a = open("208", "101");
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // Taps the second picture (index 1), so the viewer should open on page 1 with both grid
        // paths.
        grid.getChildAt(1).findViewById(R.id.iv_img).performClick();
        Intent big = next(a, TaskBigImgActivity.class);
        assertEquals(Arrays.asList("http://api.example/picture/goods1.png", "http://api.example/picture/share1.png"), big.getStringArrayListExtra("paths"));
        TaskBigImgActivity viewer = GiftScreens.start(TaskBigImgActivity.class, big);
        assertEquals("图片", text(viewer, R.id.tv_title));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.big_img_vp)).getCurrentItem());
        viewer.findViewById(R.id.btn_save).performClick();
        assertTrue(TestSupport.awaitToast("已保存到相册"));
        // The saved copy, looked up by the picture's file name, must have content.
        assertTrue(shared("share1.png").length() > 0);
        // tv_left is the viewer's back control and must finish it.
        viewer.findViewById(R.id.tv_left).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pickedScreenshotIsShown() throws Exception {
        // Order 207 with an empty img: the screen offers the upload area because there is no
        // screenshot yet.
        GiftPraiseTaskActivity a = open("207", "101", "");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_up).getVisibility());
        GiftScreens.pick(a, a.findViewById(R.id.iv_upload), Uri.fromFile(GiftScreens.writeImage("review.png")));
        assertTrue(awaitPicture(a.findViewById(R.id.iv_upload)));
    }

    @Test
    public void uploadsReviewScreenshot() throws Exception {
        // Submitting with nothing picked must be refused first. Only after awaitPicked confirms
        // the pick does a second submit go through and close the screen.
        GiftPraiseTaskActivity a = open("214", "106");
        a.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.awaitToast("请选择确认收货截图"));
        GiftScreens.pick(a, a.findViewById(R.id.iv_upload), Uri.fromFile(GiftScreens.writeImage("review.png")));
        assertTrue(GiftScreens.awaitPicked(a.findViewById(R.id.iv_upload)));
        a.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.awaitToast("晒图已提交，等待审核"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void promotionOpensInvitePage() {
        GiftPraiseTaskActivity a = open("208", "101");
        // The title bar's right text is the promotion entry; it must start the invite page.
        a.navigationBar.rightTV.performClick();
        next(a, UsersInviteActivity.class);
    }
}
