/*
 * Checks the details screen of order 207. setUp opens the first account's order list, clicks that
 * row, follows to GiftOrderOtherActivity, and waits for the task number. Tests read the loaded
 * fields, copy the task and shop order numbers to the clipboard, and open customer service, all
 * through the details field set in setUp.
 */
package com.android.jhl.liwushuo.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.csa.CustomerServicesActivity;
import com.android.jhl.liwushuo.mainFragment.order.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** 订单详情 of an order past its first step, opened from its row. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftOrderOtherActivityTest {

    private GiftOrderOtherActivity details;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        Orders orders = Orders.open("13800000001");
        orders.row(207).performClick();
        details = Orders.follow(GiftOrderOtherActivity.class);
        // The lambda reads details only when idleUntil evaluates it, which is after details is
        // assigned on the line above.
        assertTrue(TestSupport.idleUntil(() -> text(R.id.tv_id).startsWith("任务编号")));
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrder() {
        assertEquals("任务编号      RW2024101", text(R.id.tv_id));
        // The creation time comes from the server and varies, so it is matched by its yyyy-MM-dd
        // HH:mm:ss shape rather than by a fixed value.
        assertTrue(text(R.id.tv_create_time).matches("创建时间      \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("店铺名：优选家居旗舰店", text(R.id.tv_tbShopName));
        assertEquals("￥59.90", text(R.id.tv_dealWithMoney));
        assertEquals("￥59.90", text(R.id.tv_fanlijia));
        assertEquals("京东单号      230001000207", text(R.id.tv_tb_id));
        // For this order the shop order number and the reward row are displayed, not just filled,
        // so isShown is checked too.
        assertTrue(details.findViewById(R.id.tv_tb_id).isShown());
        assertEquals("3.00元", text(R.id.tv_st));
        assertTrue(details.findViewById(R.id.tv_st).isShown());
        assertEquals("申诉", text(R.id.tv_appeal));
    }

    @Test
    public void copyTaskNumber() {
        details.findViewById(R.id.tv_copy_id).performClick();
        // The clipboard receives only the number, without the label the field shows.
        assertEquals("RW2024101", Orders.clip());
        assertEquals("复制成功", TestSupport.latestToast());
    }

    @Test
    public void copyShopOrderNumber() {
        details.findViewById(R.id.tv_copy_tb_id).performClick();
        assertEquals("230001000207", Orders.clip());
        assertEquals("复制成功", TestSupport.latestToast());
    }

    @Test
    public void serviceOpensCustomerService() {
        details.findViewById(R.id.rl_kf).performClick();
        assertEquals("13800000001", Orders.started(CustomerServicesActivity.class).getStringExtra("phone"));
    }
}
