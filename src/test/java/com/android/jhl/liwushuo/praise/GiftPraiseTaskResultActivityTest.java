/*
 * Exercises the result screen for a refused review photo. open passes share status 4, the shared
 * picture and a refusal reason as extras, then waits for the review text and the two-picture grid.
 * The tests check the refused status and reason, the picture taps, the downloads and the promotion
 * entry. The copy and download flows are the same GiftScreens helpers the task screen's tests use.
 */
package com.android.jhl.liwushuo.praise;

import static com.android.jhl.liwushuo.GiftScreens.awaitPicture;
import static com.android.jhl.liwushuo.GiftScreens.awaitText;
import static com.android.jhl.liwushuo.GiftScreens.next;
import static com.android.jhl.liwushuo.GiftScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.activity.TaskBigImgActivity;
import com.android.jhl.liwushuo.GiftScreens;
import com.android.jhl.liwushuo.user.ImageActivity;
import com.android.jhl.liwushuo.user.UsersInviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * My review-photo result, started as the task-detail screens start it: orderId, taskId, the share status, my
 * shared picture as img and the refusal reason as appAuditContent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftPraiseTaskResultActivityTest {

    /**
     * The review text expected for these orders; open blocks until tv_text shows it.
     */
    private static final String COMMENT = "东西不错，包装完好，物流很快。";
    /**
     * Passed as img. The preview shows it, and tapping the preview must hand this same URL to
     * ImageActivity.
     */
    private static final String SHARED = "http://api.example/picture/share1.png";

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        TestSupport.logIn("13800000001", "123456");
    }

    private static GiftPraiseTaskResultActivity open(String orderId, String taskId) {
        // Every open passes the same status and reason whatever the order. Only the review text,
        // grid and video come from the order and task ids.
        GiftPraiseTaskResultActivity a = GiftScreens.start(GiftPraiseTaskResultActivity.class, "orderId", orderId, "taskId", taskId,
                "sharePictureStatus", "4", "img", SHARED, "appAuditContent", "晒图与商品不符，请重新上传");
        assertTrue(awaitText(a, R.id.tv_text, COMMENT));
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.idleUntil(() -> grid.getChildCount() == 2));
        return a;
    }

    @Test
    public void showsRefusedShareWithReason() {
        GiftPraiseTaskResultActivity a = open("215", "101");
        assertEquals("未通过", text(a, R.id.tv_status));
        // The reason extra is shown behind the fixed prefix 未通过原因：.
        assertEquals("未通过原因：晒图与商品不符，请重新上传", text(a, R.id.tv_cause));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount());
        assertTrue(awaitPicture(a.findViewById(R.id.iv_preview)));
    }

    @Test
    public void sharedPictureOpensImageView() {
        GiftPraiseTaskResultActivity a = open("215", "101");
        // The preview tap starts ImageActivity; the test then builds it from that intent to see
        // the picture load.
        a.findViewById(R.id.iv_preview).performClick();
        Intent image = next(a, ImageActivity.class);
        assertEquals(SHARED, image.getStringExtra("url"));
        ImageActivity viewer = GiftScreens.start(ImageActivity.class, image);
        assertTrue(awaitPicture(viewer.findViewById(R.id.iv_img)));
    }

    @Test
    public void copiesReviewText() {
        GiftScreens.copiesReviewText(open("215", "101"), COMMENT);
    }

    @Test
    public void downloadsReviewVideo() {
        GiftScreens.downloadsReviewVideo(open("215", "101"));
    }

    /** A task without a video says so and lets the screen go on (the wait dialog was left up before). */
    @Test
    public void noVideoSaysSoAndClosesTheWaitDialog() {
        // Order 214 with task 106 has no review video. Tapping download must toast and leave the
        // latest dialog dismissed rather than still showing.
        GiftPraiseTaskResultActivity a = open("214", "106");
        a.findViewById(R.id.tv_downVideo).performClick();
        assertTrue(TestSupport.awaitToast("暂无视频晒图，可下载图片晒图"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadsReviewPictures() {
        GiftScreens.downloadsReviewPictures(open("215", "101"));
    }

    @Test
    public void failedPictureDownloadIsReported() {
        GiftScreens.failedPictureDownloadIsReported(open("215", "101"));
    }

    @Test
    public void gridPictureOpensFullSize() {
        GiftPraiseTaskResultActivity a = open("215", "101");
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent big = next(a, TaskBigImgActivity.class);
        assertEquals(0, big.getIntExtra("position", -1));
        assertEquals(2, big.getStringArrayListExtra("paths").size());
        assertEquals("图片", big.getStringExtra("title"));
    }

    @Test
    public void promotionOpensInvitePage() {
        GiftPraiseTaskResultActivity a = open("215", "101");
        a.navigationBar.rightTV.performClick();
        next(a, UsersInviteActivity.class);
    }
}
