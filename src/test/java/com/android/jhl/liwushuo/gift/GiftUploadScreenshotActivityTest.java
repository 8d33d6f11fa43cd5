/*
 * Starts GiftUploadScreenshotActivity directly for the first account. Tests check the task and its
 * steps, the required screenshot and its upload, an unknown order, and the share, appeal and
 * promotion buttons. open waits for the task number and then for outstanding calls, so the share
 * check that follows the details has answered before any click. The appeal is followed all the
 * way: the form is filled and submitted, and its RESULT_OK is handed back to the task screen,
 * which reloads and shows the appeal as running. Uploads use order 213.
 */
package com.android.jhl.liwushuo.gift;

import static com.android.jhl.liwushuo.GiftScreens.awaitCalls;
import static com.android.jhl.liwushuo.GiftScreens.awaitPicture;
import static com.android.jhl.liwushuo.GiftScreens.awaitText;
import static com.android.jhl.liwushuo.GiftScreens.next;
import static com.android.jhl.liwushuo.GiftScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.GiftScreens;
import com.android.jhl.liwushuo.praise.GiftPraiseTaskActivity;
import com.android.jhl.liwushuo.question.AppealQuestionActivity;
import com.android.jhl.liwushuo.user.UsersInviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The task-detail screen for uploading the receipt screenshot. Nothing in the first commit starts it, so each
 * test starts it with the extras its sibling screens are given (orderId, taskId as Strings).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftUploadScreenshotActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        TestSupport.logIn("13800000001", "123456");
    }

    /** Opened and loaded: the task details, then the share check that follows them. */
    private static GiftUploadScreenshotActivity open(String orderId, String taskId) {
        GiftUploadScreenshotActivity a = GiftScreens.start(GiftUploadScreenshotActivity.class, "orderId", orderId, "taskId", taskId);
        // An empty task number means the details have not loaded yet.
        assertTrue(TestSupport.idleUntil(() -> !text(a, R.id.tv_id).isEmpty()));
        // The share check starts only after the details arrive. Waiting here keeps a later click
        // from racing it.
        awaitCalls();
        return a;
    }

    @Test
    public void showsTaskDetailsAndSteps() {
        GiftUploadScreenshotActivity a = open("208", "101");
        assertEquals("任务工单号:RW2024101", text(a, R.id.tv_id));
        assertEquals("店铺名：优选家居旗舰店", text(a, R.id.tv_tbShopName));
        assertEquals("实拍价：59.90元", text(a, R.id.tv_dealWithMoney));
        assertEquals("任务状态：已发货", text(a, R.id.tv_state));
        assertEquals("订单号：230001000208", text(a, R.id.tv_tb_id));
        assertEquals("好评晒图赚￥3.00", text(a, R.id.tv_hpst));
        assertEquals("55-65", text(a, R.id.tv_price_range));
        RecyclerView steps = a.findViewById(R.id.recyclerView);
        assertEquals(5, steps.getChildCount());
        // The first step row must carry the first instruction, which shows the rows are bound in
        // order.
        assertEquals("1、复制关键词打开淘宝搜索，随意点击浏览两个搜索商品，完成货比", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_kf).getVisibility());
        assertEquals("申诉", text(a, R.id.tv_appeal));
    }

    @Test
    public void uploadsScreenshotAndFinishes() throws Exception {
        GiftUploadScreenshotActivity a = open("213", "101");
        a.findViewById(R.id.tv_submit).performClick();
        // Submitting with nothing picked only prompts, and the screen stays open.
        assertTrue(TestSupport.awaitToast("请选择确认收货截图"));
        GiftScreens.pick(a, a.findViewById(R.id.iv_upload), Uri.fromFile(GiftScreens.writeImage("receipt.png")));
        assertTrue(awaitPicture(a.findViewById(R.id.iv_upload)));
        a.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.awaitToast("收货截图已提交"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedUploadIsReported() throws Exception {
        GiftScreens.refusedUploadIsReported(open("213", "101"));
    }

    /** An order the server does not find: the screen stays open. */
    @Test
    public void unknownOrderLeavesTheScreenOpen() {
        // open is not used here, since the task number may never fill for an unknown order. The
        // test waits for the calls and then checks that the screen has not finished.
        GiftUploadScreenshotActivity a = GiftScreens.start(GiftUploadScreenshotActivity.class, "orderId", "999", "taskId", "101");
        awaitCalls();
        assertFalse(a.isFinishing());
    }

    @Test
    public void shareButtonOpensPraiseTask() {
        GiftUploadScreenshotActivity a = open("208", "101");
        a.findViewById(R.id.rl_kf).performClick();
        awaitCalls();
        Intent praise = next(a, GiftPraiseTaskActivity.class);
        assertEquals("208", praise.getStringExtra("orderId"));
        assertEquals("http://api.example/picture/audit1.png", praise.getStringExtra("img"));
        // Both extras are millisecond values sent as Strings. A gap of 2.5 days, 216000000 ms,
        // lies between 172800000 and 259200000 and passes.
        long left = Long.parseLong(praise.getStringExtra("sevenDayTimestamp")) - Long.parseLong(praise.getStringExtra("serverTime"));
        assertTrue(left > 2 * 86400_000L && left < 3 * 86400_000L);
    }

    @Test
    public void appealAsksFirstThenOpensAppealForm() {
        GiftUploadScreenshotActivity a = open("208", "101");
        a.findViewById(R.id.tv_appeal).performClick();
        // Idling shows the confirmation dialog before its tv_submit is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        Intent appeal = next(a, AppealQuestionActivity.class);
        assertEquals("208", appeal.getStringExtra("orderId"));
        // The appeal form is started for a result with request code 1001.
        assertEquals(1001, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void promotionOpensInvitePage() {
        GiftUploadScreenshotActivity a = open("208", "101");
        a.navigationBar.rightTV.performClick();
        next(a, UsersInviteActivity.class);
    }

    @Test
    public void reloadsAfterAnAppealIsFiled() {
        GiftUploadScreenshotActivity a = open("209", "106");
        a.findViewById(R.id.tv_appeal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        Intent request = next(a, AppealQuestionActivity.class);
        // The requested form is started for real, so the appeal can be filed against the server.
        AppealQuestionActivity form = GiftScreens.start(AppealQuestionActivity.class, request);
        awaitCalls();
        // The question picker is a bottom dialog list. The item at position 1 is chosen, and a
        // description is typed before submitting.
        form.findViewById(R.id.tv_question).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(com.vallelor.bottomdialog.R.id.listview)).performItemClick(null, 1, 1);
        ((TextView) form.findViewById(R.id.et_desc)).setText("迟迟没有发货");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.idleUntil(form::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Delivers the form's RESULT_OK, with no data, to the task screen, as the system would
        // after the form finishes. This triggers the reload.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        // Waits for the reloaded appeal button to read "申诉中".
        assertTrue(awaitText(a, R.id.tv_appeal, "申诉中"));
    }
}
