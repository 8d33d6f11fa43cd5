/*
 * Robolectric tests of SubmitOrderIdActivity, each reaching the screen as a user would. A user
 * opens the order list for a phone, taps a row's 回填订单号 button and follows the activity that tap
 * started. With the main looper paused, submit clicks and then drains posted work before it reads
 * the newest toast. The tests cover the order of input checks, a successful submit that turns the
 * row to 待审核, pasting from the clipboard, and the tutorial link.
 */
package com.android.jhl.liwushuo.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.base.TitlePageActivity;
import com.android.jhl.liwushuo.mainFragment.order.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** 回填订单号, opened from an order row's 回填订单号. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SubmitOrderIdActivityTest {

    /**
     * Both fields are set by open, which every test calls first; orders is kept so a test can send
     * the screen's result back to the list's host activity.
     */
    private SubmitOrderIdActivity screen;
    private Orders orders;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    /**
     * The row must be tapped before follow, because follow picks up the activity that the tap
     * started.
     */
    private void open(String phone, int orderId) {
        orders = Orders.open(phone);
        orders.tap(orderId, R.id.tv_huitian);
        screen = Orders.follow(SubmitOrderIdActivity.class);
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * latestToast returns the newest toast even if this click showed none, so a click that shows
     * nothing would still return an older text; the first test counts toasts to check that case.
     */
    private String submit() {
        screen.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.latestToast();
    }

    @Test
    public void submitChecksEveryInput() {
        open("13800000001", 201);
        // Right after opening, the submit button shows a countdown label instead of 提交.
        assertEquals("务必再核实好金额5S", ((TextView) screen.findViewById(R.id.tv_submit)).getText().toString());
        // A click during the countdown must show no toast, so the total toast count is compared
        // before and after the click.
        int toasts = ShadowToast.shownToastCount();
        submit();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // After a 5000 ms wait the countdown matching the 5S in the label is over and the button
        // reads 提交.
        Orders.wait(5000);
        assertEquals("提交", ((TextView) screen.findViewById(R.id.tv_submit)).getText().toString());
        // Each step fixes only the previous error, so the next message appears. The order is:
        // empty order number, then "12345" (5 digits) refused while "123456" passes, then empty
        // amount, "0", and "-5".
        assertEquals("请输入订单号", submit());
        type(R.id.et_dindanhao, "12345");
        assertEquals("订单号位数大于6位", submit());
        type(R.id.et_dindanhao, "123456");
        assertEquals("请输支付金额", submit());
        type(R.id.et_zhifujine, "0");
        assertEquals("支付金额不能为0", submit());
        type(R.id.et_zhifujine, "-5");
        assertEquals("支付金额不能为负数", submit());
        // None of the refused submits closes the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void submitBacksTheOrder() {
        open("13800000027", 501);
        Orders.wait(5000);
        type(R.id.et_dindanhao, "230001050100");
        type(R.id.et_zhifujine, "59.9");
        submit();
        // Two toasts come in turn, first the submit is accepted and then the back-fill is
        // confirmed, before the screen finishes.
        assertTrue(TestSupport.awaitToast("提交成功"));
        assertTrue(TestSupport.awaitToast("回填成功，等待审核"));
        assertTrue(screen.isFinishing());
        // Hands the finished screen's result to the list's host as Android would on return; even
        // RESULT_CANCELED with no data must make row 501 reload and show 待审核.
        shadowOf(orders.lws).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(TestSupport.idleUntil(() -> "待审核".equals(
                ((TextView) orders.row(501).findViewById(R.id.tv_OrderType)).getText().toString())));
    }

    @Test
    public void pasteFillsANumericOrderNumberAndMovesOn() {
        open("13800000001", 201);
        // Clipboard text that is not numeric is refused with a toast. A numeric number is copied
        // into the order-number field, and focus moves to the amount field.
        Orders.setClip("abc");
        screen.findViewById(R.id.tv_order_copy).performClick();
        assertEquals("异常格式，订单号为数字", TestSupport.latestToast());
        Orders.setClip("230001008888");
        screen.findViewById(R.id.tv_order_copy).performClick();
        assertEquals("230001008888", ((TextView) screen.findViewById(R.id.et_dindanhao)).getText().toString());
        assertTrue(screen.findViewById(R.id.et_zhifujine).hasFocus());
    }

    @Test
    public void tutorialOpensTheHelpPage() {
        open("13800000001", 201);
        // The navigation bar's right text opens TitlePageActivity, passing the tutorial's title
        // and url as string extras.
        screen.navigationBar.rightTV.performClick();
        Intent page = Orders.started(TitlePageActivity.class);
        assertEquals("回填教程", page.getStringExtra("title"));
        assertEquals("http://help.example/Public/huitianjiaocheng/index.html", page.getStringExtra("url"));
    }
}
