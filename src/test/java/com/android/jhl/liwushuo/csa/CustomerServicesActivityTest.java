/*
 * Follows one path to customer service. Clicking the row of order 207 opens
 * GiftOrderOtherActivity, its service row opens CustomerServicesActivity, and the copy icon there
 * puts the service id on the clipboard and shows a toast. Orders.follow is called after each click
 * to pick up the activity that click started.
 */
package com.android.jhl.liwushuo.csa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.gift.GiftOrderOtherActivity;
import com.android.jhl.liwushuo.mainFragment.order.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** 联系客服, opened from an order's details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomerServicesActivityTest {

    @Test
    public void copyTheServiceWeChatId() throws Exception {
        // This class has a single test, so the wait for the server sits inside it rather than in a
        // @Before method.
        TestSupport.awaitServer();
        Orders.open("13800000001").row(207).performClick();
        GiftOrderOtherActivity details = Orders.follow(GiftOrderOtherActivity.class);
        details.findViewById(R.id.rl_kf).performClick();
        CustomerServicesActivity service = Orders.follow(CustomerServicesActivity.class);
        service.findViewById(R.id.iv_copy).performClick();
        // The clipboard is checked synchronously, but the toast is awaited, so the copy is in
        // place by the time the click returns.
        assertEquals("service_wechat_id", Orders.clip());
        assertTrue(TestSupport.awaitToast("已复制微信号"));
    }
}
