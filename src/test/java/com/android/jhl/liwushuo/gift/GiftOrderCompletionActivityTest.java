/*
 * Starts GiftOrderCompletionActivity directly with String extras orderId and taskId for the first
 * account. Tests check the loaded task, picking and uploading a screenshot, the share and appeal
 * buttons, and the promotion link. open waits until the task number field is no longer empty. The
 * order id chooses the state the server answers with: 211 is completed with a finished appeal, 212
 * has a running appeal, 215 has a refused share, 204 has no screenshot, and 216 takes uploads.
 */
package com.android.jhl.liwushuo.gift;

import static com.android.jhl.liwushuo.GiftScreens.awaitCalls;
import static com.android.jhl.liwushuo.GiftScreens.awaitPicture;
import static com.android.jhl.liwushuo.GiftScreens.next;
import static com.android.jhl.liwushuo.GiftScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.GiftScreens;
import com.android.jhl.liwushuo.praise.GiftPraiseTaskResultActivity;
import com.android.jhl.liwushuo.question.AppealQuestionListActivity;
import com.android.jhl.liwushuo.user.UsersInviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;

/**
 * The task-detail screen of a completed order. Nothing in the first commit starts it; the tests start it with
 * orderId and taskId as the other task screens get them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftOrderCompletionActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        // Logging in within setUp means every test acts as the same user.
        TestSupport.logIn("13800000001", "123456");
    }

    private static GiftOrderCompletionActivity open(String orderId, String taskId) {
        GiftOrderCompletionActivity a = GiftScreens.start(GiftOrderCompletionActivity.class, "orderId", orderId, "taskId", taskId);
        // An empty task number means the details have not arrived yet.
        assertTrue(TestSupport.idleUntil(() -> !text(a, R.id.tv_id).isEmpty()));
        return a;
    }

    @Test
    public void showsCompletedTask() {
        GiftOrderCompletionActivity a = open("211", "101");
        assertEquals("任务工单号:RW2024101", text(a, R.id.tv_id));
        assertEquals("任务状态：已完成", text(a, R.id.tv_state));
        assertEquals("订单金额：59.90元", text(a, R.id.tv_pay_price));
        assertEquals("申诉完结", text(a, R.id.tv_appeal));
        // getChildCount counts the step rows laid out in the RecyclerView.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void pickedScreenshotIsShown() throws Exception {
        GiftOrderCompletionActivity a = open("211", "101");
        // GiftScreens.pick delivers a file Uri of a freshly written image. awaitPicture then waits
        // until the image view displays it.
        GiftScreens.pick(a, a.findViewById(R.id.iv_upload), Uri.fromFile(GiftScreens.writeImage("done.png")));
        assertTrue(awaitPicture(a.findViewById(R.id.iv_upload)));
    }

    /** The gallery answers with a content:// Uri whose bytes the app copies before compressing and uploading. */
    @Test
    public void uploadsScreenshotPickedFromGallery() throws Exception {
        GiftOrderCompletionActivity a = open("216", "101");
        File image = GiftScreens.writeImage("gallery.png");
        Uri uri = Uri.parse("content://gallery.test/images/77");
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The supplier opens a new stream on each call, so the app can open the Uri more than
        // once.
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(image);
            } catch (Exception e) {
                // FileNotFoundException is checked and the supplier may not throw it, so it is
                // wrapped in an unchecked exception.
                throw new IllegalStateException(e);
            }
        });
        GiftScreens.pick(a, a.findViewById(R.id.iv_upload), uri);
        assertTrue(awaitPicture(a.findViewById(R.id.iv_upload)));
        // The submit comes only after the picture is shown. The test then waits for the success
        // toast and checks that the screen finishes.
        a.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.awaitToast("收货截图已提交"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedUploadIsReported() throws Exception {
        GiftScreens.refusedUploadIsReported(open("216", "101"));
    }

    @Test
    public void shareOpensRefusedShareResult() {
        GiftOrderCompletionActivity a = open("215", "101");
        a.findViewById(R.id.rl_kf).performClick();
        // Lets the share request finish before the started intent is read.
        awaitCalls();
        Intent result = next(a, GiftPraiseTaskResultActivity.class);
        assertEquals("4", result.getStringExtra("sharePictureStatus"));
        assertEquals("http://api.example/picture/share1.png", result.getStringExtra("img"));
        assertEquals("晒图与商品不符，请重新上传", result.getStringExtra("appAuditContent"));
    }

    @Test
    public void evaluationOrderWithoutScreenshotCannotShare() {
        GiftOrderCompletionActivity a = open("204", "106");
        a.findViewById(R.id.rl_kf).performClick();
        assertTrue(TestSupport.awaitToast("已完成订单，没有上传图片"));
        // This order has no screenshot to share, so the screen only shows a toast and starts
        // nothing.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void appealButtonOpensTheAppeal() {
        GiftOrderCompletionActivity a = open("212", "106");
        a.findViewById(R.id.tv_appeal).performClick();
        // The same button gives different extras by state. Order 212 (running appeal) sends
        // appealId "1" with isShow false, and order 211 (finished) sends "2" with isShow true.
        Intent running = next(a, AppealQuestionListActivity.class);
        assertEquals("1", running.getStringExtra("appealId"));
        assertFalse(running.getBooleanExtra("isShow", false));
        GiftOrderCompletionActivity done = open("211", "101");
        done.findViewById(R.id.tv_appeal).performClick();
        Intent finished = next(done, AppealQuestionListActivity.class);
        assertEquals("2", finished.getStringExtra("appealId"));
        assertTrue(finished.getBooleanExtra("isShow", false));
    }

    @Test
    public void promotionOpensInvitePage() {
        GiftOrderCompletionActivity a = open("211", "101");
        a.navigationBar.rightTV.performClick();
        // next asserts that the started activity is UsersInviteActivity. The test needs nothing
        // more.
        next(a, UsersInviteActivity.class);
    }
}
