/*
 * Tests the order-placing steps screen reached from an order row of the orders list. open goes
 * through Orders to click the row, follows to GiftDetailActivity, and waits until the task number
 * has loaded. The orders and steps fields it sets are used by the text, type and tap helpers and
 * by the assertions. Most tests use order 201 of the first account. The successful backfill uses
 * order 502 of another account, because it changes that order's state, which the list then shows.
 */
package com.android.jhl.liwushuo.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.GiftScreens;
import com.android.jhl.liwushuo.LwsActivity;
import com.android.jhl.liwushuo.Screens;
import com.android.jhl.liwushuo.csa.CustomerServicesActivity;
import com.android.jhl.liwushuo.detail.ProductDetailsPreviewActivity;
import com.android.jhl.liwushuo.mainFragment.order.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 下单流程, opened from a row of 我的订单 that still waits for the order to be placed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftDetailActivityTest {

    /**
     * Kept because the backfill test returns to the list screen, through its lws activity and
     * controller, after the steps screen finishes.
     */
    private Orders orders;
    private GiftDetailActivity steps;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    /** Opens the steps of this order of the user, once its details have been shown. */
    private void open(String phone, int orderId) {
        orders = Orders.open(phone);
        orders.row(orderId).performClick();
        steps = Orders.follow(GiftDetailActivity.class);
        // A task number starting with "任务工单号:" marks the end of the details load.
        assertTrue(TestSupport.idleUntil(() -> text(R.id.tv_id).startsWith("任务工单号:")));
    }

    private String text(int id) {
        return ((TextView) steps.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) steps.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper after the click, so dialogs shown and activities started by the click
     * exist before the next assertion.
     */
    private void tap(int id) {
        steps.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheTaskInstructions() {
        open("13800000001", 201);
        assertEquals("任务工单号:RW2024101", text(R.id.tv_id));
        assertEquals("实拍价：59.90元", text(R.id.tv_dealWithMoney));
        assertEquals("店铺名：优选家居旗舰店", text(R.id.tv_tbShopName));
        assertEquals("返利：59.90元", text(R.id.tv_fanlijia));
        assertEquals("1件", text(R.id.tv_everySingleOneOrder));
        assertEquals("55-65", text(R.id.tv_price_range));
        // The range text is also checked for visibility, since reading its text alone would pass
        // even if the view were hidden.
        assertTrue(steps.findViewById(R.id.tv_price_range).isShown());
        assertEquals("搜索关键词，找到主图一致的商品下单", text(R.id.tv_content));
        assertEquals("复制关键词打开京东", text(R.id.tv_open_tb));
    }

    @Test
    public void previewOpensTheProduct() {
        open("13800000001", 201);
        tap(R.id.tv_pieview);
        // Orders.started returns the intent started for the given class. Its ids arrive as
        // Strings, so they are compared as text.
        Intent preview = Orders.started(ProductDetailsPreviewActivity.class);
        assertEquals("201", preview.getStringExtra("orderId"));
        assertEquals("1", preview.getStringExtra("giftId"));
        assertEquals("101", preview.getStringExtra("taskId"));
        // The preview intent is then started for real. The test checks the product name loads, the
        // title is "商品预览", and the grab button is hidden.
        ProductDetailsPreviewActivity product = GiftScreens.start(ProductDetailsPreviewActivity.class, preview);
        assertTrue(Screens.shows(product.getWindow().getDecorView(), "大容量不锈钢保温杯 500ml"));
        assertEquals("商品预览", ((TextView) product.findViewById(R.id.nav_title)).getText().toString());
        assertFalse(product.findViewById(R.id.tv_grab).isShown());
    }

    @Test
    public void backfillScreenOpensAfterTheWarning() {
        open("13800000001", 201);
        tap(R.id.tv_submit_order);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(R.id.title)).getText().toString().startsWith("请务必确保已经完成付款后再回填订单编号和实付金额。"));
        warning.findViewById(R.id.tv_submit).performClick();
        assertEquals("201", Orders.started(SubmitOrderIdActivity.class).getStringExtra("orderId"));
        // Confirming the warning starts the backfill screen for the same orderId and finishes the
        // steps screen.
        assertTrue(steps.isFinishing());
    }

    @Test
    public void inlineSubmitChecksItsInput() {
        open("13800000001", 201);
        // The inline checks run in this order: empty order number, then too few digits, then
        // missing amount. "12345" (5 digits) is refused, while "123456" (6 digits) gets through to
        // the amount check. No failing check closes the screen.
        tap(R.id.tv_submit);
        assertEquals("请输入订单号", TestSupport.latestToast());
        type(R.id.et_dindanhao, "12345");
        tap(R.id.tv_submit);
        assertEquals("订单号位数大于6位", TestSupport.latestToast());
        type(R.id.et_dindanhao, "123456");
        tap(R.id.tv_submit);
        assertEquals("请输支付金额", TestSupport.latestToast());
        assertFalse(steps.isFinishing());
    }

    @Test
    public void inlineSubmitBacksTheOrderAndShowsTheOrders() {
        open("13800000027", 502);
        // Recording starts after open, so allHttps sees only the requests made by the submit.
        List<String> urls = TestSupport.watchRequests();
        type(R.id.et_dindanhao, "230001050200");
        type(R.id.et_zhifujine, "59.9");
        tap(R.id.tv_submit);
        assertTrue(TestSupport.awaitToast("回填成功，等待审核"));
        assertTrue(TestSupport.allHttps(urls, "submitOrderSn"));
        assertTrue(steps.isFinishing());
        Intent back = Orders.started(LwsActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP shows the existing LwsActivity is brought back rather than a new
        // one stacked on top.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The main screen is switched to its home tab first, and the intent is then delivered with
        // newIntent. The visible page frame afterwards shows the intent brought the orders page
        // back.
        orders.lws.findViewById(R.id.tv_lws_home).performClick();
        orders.controller.newIntent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, orders.lws.findViewById(R.id.fl_lws_page).getVisibility());
        orders.tab("待返还");
        // Under the "待返还" tab, order 502 now shows "待审核", which confirms the server recorded the
        // backfill.
        assertEquals("待审核", ((TextView) orders.row(502).findViewById(R.id.tv_OrderType)).getText().toString());
    }

    @Test
    public void openShopShowsTheRulesThenCopiesTheKeyword() {
        open("13800000001", 201);
        tap(R.id.tv_open_tb);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) rules.findViewById(R.id.title)).getText().toString().startsWith("1、请确认你使用“xxxx”账号下单，严禁串号。"));
        // the first tick lands as the dialog is laid out, which may take the clock past the first whole second
        assertTrue(((TextView) rules.findViewById(R.id.tv_submit)).getText().toString().matches("请认真阅读以上内容[45]S"));
        // Waiting 4100 ms with no tap is enough for the rules dialog to close on its own. Closing
        // copies the keyword, shows a toast, and starts an ACTION_VIEW intent, all checked below.
        Orders.wait(4100);
        assertFalse(rules.isShowing());
        assertEquals("不锈钢保温杯 大容量", Orders.clip());
        assertEquals("复制成功,正在打开京东", TestSupport.latestToast());
        assertEquals(Intent.ACTION_VIEW, shadowOf(steps).getNextStartedActivity().getAction());
    }

    @Test
    public void pasteTakesOnlyANumericOrderNumber() {
        open("13800000001", 201);
        // A clip containing non-digits is refused with a toast and leaves the field empty. An
        // all-digit clip is pasted as it is.
        Orders.setClip("订单号");
        tap(R.id.tv_order_copy);
        assertEquals("异常格式，订单号为数字", TestSupport.latestToast());
        assertEquals("", text(R.id.et_dindanhao));
        Orders.setClip("230001009999");
        tap(R.id.tv_order_copy);
        assertEquals("230001009999", text(R.id.et_dindanhao));
    }

    @Test
    public void verifyLinkChecksThePastedLink() {
        open("13800000001", 201);
        // An empty clipboard only prompts. A link is pasted into the field, and the answer dialog
        // appears asynchronously, so the test idles until a showing dialog exists.
        Orders.setClip("");
        tap(R.id.tv_yzll);
        assertEquals("请粘贴商品链接", TestSupport.latestToast());
        Orders.setClip("https://item.jd.com/100012345.html");
        tap(R.id.tv_yzll);
        assertEquals("https://item.jd.com/100012345.html", text(R.id.ed_tb_link));
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("商品链接正确，请放心下单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void serviceOpensCustomerService() {
        open("13800000001", 201);
        tap(R.id.rl_kf);
        // The customer service screen receives the logged-in phone number in its "phone" extra.
        assertEquals("13800000001", Orders.started(CustomerServicesActivity.class).getStringExtra("phone"));
    }
}
