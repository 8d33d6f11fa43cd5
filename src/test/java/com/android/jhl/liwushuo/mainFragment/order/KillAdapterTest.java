/*
 * Robolectric tests of each button on an order row in the list opened by Orders.open. A test taps
 * a button on a row with a known id, then checks one of these: the started intent's string extras,
 * the newest dialog's texts, a toast, the clipboard, or that the row is gone. The static helpers
 * read and tap inside the newest dialog and idle the paused main looper after each tap so posted
 * work runs.
 */
package com.android.jhl.liwushuo.mainFragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.gift.GiftDetailActivity;
import com.android.jhl.liwushuo.gift.SubmitOrderIdActivity;
import com.android.jhl.liwushuo.praise.GiftPraiseActivity;
import com.android.jhl.liwushuo.question.AppealQuestionListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The buttons of an order row. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KillAdapterTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    /**
     * Returns the newest dialog and fails the test unless one exists and is showing.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth-first and returns the first NumberPicker found, or null if
     * there is none; used because the reason dialog's picker is reached only through its decor
     * view.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void backfillOpensTheOrderNumberScreen() {
        Orders orders = Orders.open("13800000001");
        orders.tap(201, R.id.tv_huitian);
        Intent intent = Orders.started(SubmitOrderIdActivity.class);
        // Extras are strings: order 201 belongs to task 101, and place-order also passes gift id
        // "1".
        assertEquals("201", intent.getStringExtra("orderId"));
        assertEquals("101", intent.getStringExtra("taskId"));
    }

    @Test
    public void placeOrderOpensTheOrderSteps() {
        Orders orders = Orders.open("13800000001");
        orders.tap(201, R.id.tv_open_jd);
        Intent intent = Orders.started(GiftDetailActivity.class);
        assertEquals("201", intent.getStringExtra("orderId"));
        assertEquals("101", intent.getStringExtra("taskId"));
        assertEquals("1", intent.getStringExtra("giftId"));
    }

    @Test
    public void viewGiftShowsItsNameUntilConfirmed() {
        Orders orders = Orders.open("13800000001");
        // For order 207, 查看礼品 opens a dialog with the gift name that closes on its submit button.
        orders.tap(207, R.id.tv_ck);
        Dialog gift = dialog();
        assertEquals("不锈钢保温杯", text(gift, R.id.tv_order_hint));
        tap(gift, R.id.tv_submit);
        assertFalse(gift.isShowing());
    }

    @Test
    public void viewLogisticsShowsCourierAndNumber() {
        Orders orders = Orders.open("13800000001");
        orders.tap(207, R.id.tv_ckwl);
        Dialog express = dialog();
        assertEquals("快递公司：中通快递", text(express, R.id.tv_kdgs));
        assertEquals("快递单号：ZT7300000207", text(express, R.id.tv_kddh));
        tap(express, R.id.iv_close);
        assertFalse(express.isShowing());
    }

    @Test
    public void viewLogisticsWithoutTrackingNumberSaysSo() {
        Orders orders = Orders.open("13800000001");
        // Order 215 has no tracking number, so the tap shows a toast instead of a dialog.
        orders.tap(215, R.id.tv_ckwl);
        assertEquals("暂无物流单号", TestSupport.latestToast());
    }

    @Test
    public void copyTrackingNumberOpensTheTrackingPage() {
        Orders orders = Orders.open("13800000001");
        orders.tap(208, R.id.tv_ckwl);
        // Copying puts the number in the clipboard and shows a toast. It then starts an
        // ACTION_VIEW intent whose data ends with nu= and the same number.
        tap(dialog(), R.id.tv_copy);
        assertEquals("YT8800000208", Orders.clip());
        assertEquals("复制成功，正在跳转", TestSupport.latestToast());
        Intent track = shadowOf(orders.lws).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, track.getAction());
        assertTrue(track.getDataString().endsWith("nu=YT8800000208"));
    }

    @Test
    public void abandonWithAChosenReasonCancelsTheOrder() {
        Orders orders = Orders.open("13800000027");
        orders.tab("待操作");
        orders.tap(526, R.id.tv_fangqi);
        Dialog cancel = dialog();
        // Tapping the cancel dialog's title opens an AlertDialog with a NumberPicker. Value 1 is
        // 问题任务, and confirming writes it into the title. Submit then shows 订单已放弃 and row 526
        // leaves the list.
        tap(cancel, R.id.title);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        picker(reasons.getWindow().getDecorView()).setValue(1);
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("问题任务", text(cancel, R.id.title));
        tap(cancel, R.id.tv_submit);
        assertTrue(TestSupport.awaitToast("订单已放弃"));
        assertTrue(orders.gone(526));
    }

    @Test
    public void sharePhotosWaitsForItsTime() {
        Orders orders = Orders.open("13800000001");
        orders.tap(207, R.id.tv_spj);
        // The countdown dialog appears only after an answer, so the test waits until the newest
        // dialog has a title starting with the 0 days 23 hours text for order 207. Only then does
        // it check the 确认 button.
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && text(ShadowDialog.getLatestDialog(), R.id.title).startsWith("倒计时结束后可上传好评晒图，目前还剩余0天23时")));
        Dialog wait = dialog();
        assertEquals("确认", text(wait, R.id.tv_submit));
        tap(wait, R.id.tv_submit);
        assertFalse(wait.isShowing());
    }

    @Test
    public void sharePhotosOpensThePraiseScreenWhenAllowed() {
        Orders orders = Orders.open("13800000027");
        orders.tab("待返还");
        orders.tap(504, R.id.tv_spj);
        // The praise screen starts only after an answer, so the test waits for a started activity
        // before reading the title, shop, image and ids for order 504 of task 106.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(orders.lws).peekNextStartedActivity() != null));
        Intent praise = Orders.started(GiftPraiseActivity.class);
        assertEquals("504", praise.getStringExtra("orderId"));
        assertEquals("106", praise.getStringExtra("taskId"));
        assertEquals("香薰蜡烛", praise.getStringExtra("title"));
        assertEquals("暖光生活馆", praise.getStringExtra("shopTitle"));
        assertEquals("http://api.example/picture/audit1.png", praise.getStringExtra("img"));
    }

    @Test
    public void sharePhotosUnderReviewIsRefused() {
        Orders orders = Orders.open("13800000001");
        // Order 216 is under review, so the tap is refused with a toast.
        orders.tap(216, R.id.tv_spj);
        assertTrue(TestSupport.awaitToast("当前订单无法晒图"));
    }

    @Test
    public void appealStateOpensTheAppeal() {
        Orders orders = Orders.open("13800000001");
        // An open appeal on 212 passes appealId "1" with isShow false; a finished appeal on 211
        // passes appealId "2" with isShow true.
        assertEquals("申诉中", ((TextView) orders.row(212).findViewById(R.id.tv_ss)).getText().toString());
        orders.tap(212, R.id.tv_ss);
        Intent open = Orders.started(AppealQuestionListActivity.class);
        assertEquals("1", open.getStringExtra("appealId"));
        assertFalse(open.getBooleanExtra("isShow", false));
        assertEquals("申诉完结", ((TextView) orders.row(211).findViewById(R.id.tv_ss)).getText().toString());
        orders.tap(211, R.id.tv_ss);
        Intent finished = Orders.started(AppealQuestionListActivity.class);
        assertEquals("2", finished.getStringExtra("appealId"));
        assertTrue(finished.getBooleanExtra("isShow", false));
    }

    @Test
    public void deleteAsksAndOnlyConfirmDeletes() {
        Orders orders = Orders.open("13800000001");
        orders.tab("已失效");
        orders.tap(205, R.id.tv_delete);
        Dialog ask = dialog();
        assertEquals("确定要删除此订单吗？", text(ask, R.id.tv_content));
        assertEquals("取消", text(ask, R.id.tv_close));
        // Cancel closes the dialog, and after a 1500 ms wait no 删除成功 toast has appeared. Only a
        // second tap confirmed with tv_submit deletes 205.
        tap(ask, R.id.tv_close);
        assertFalse(ask.isShowing());
        Orders.wait(1500);
        assertNotEquals("删除成功", TestSupport.latestToast());
        orders.tap(205, R.id.tv_delete);
        tap(dialog(), R.id.tv_submit);
        assertTrue(TestSupport.awaitToast("删除成功"));
        assertTrue(orders.gone(205));
    }

    @Test
    public void backfilledAmountShowsOnlyOnOrdersVoidedAfterBackfill() {
        Orders orders = Orders.open("13800000001");
        orders.tab("已失效");
        // Order 210, voided after a back-fill, shows the back-filled amount. Rows 201 and 207 on
        // 全部 keep that field hidden.
        assertEquals("回填：￥39.00", ((TextView) orders.row(210).findViewById(R.id.incomeMoney2)).getText().toString());
        assertTrue(orders.row(210).findViewById(R.id.incomeMoney2).isShown());
        orders.tab("全部");
        assertFalse(orders.row(201).findViewById(R.id.incomeMoney2).isShown());
        assertFalse(orders.row(207).findViewById(R.id.incomeMoney2).isShown());
    }

    @Test
    public void refundDueRowAsksForService() {
        Orders orders = Orders.open("13800000027");
        orders.tab("待返还");
        // A 待返还 row of this account tells the user to contact customer service.
        assertEquals("即将返款，请联系客服。", ((TextView) orders.row(504).findViewById(R.id.tv_order_hint)).getText().toString());
    }
}
