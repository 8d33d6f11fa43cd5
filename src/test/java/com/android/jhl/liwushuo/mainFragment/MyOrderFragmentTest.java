/*
 * Robolectric tests of the 我的订单 page through Orders.open. They check the five status tab labels
 * and that a tab shows only rows of its status. They also check that picking a kind in the spinner
 * popup goes back to the first tab and reloads, and that the page's back button finishes
 * LwsActivity.
 */
package com.android.jhl.liwushuo.mainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.Screens;
import com.android.jhl.liwushuo.mainFragment.order.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

/** 我的订单: status tabs, the kind filter and leaving the gift part. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyOrderFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    @Test
    public void statusTabsShowTheOrdersOfTheirStatus() {
        Orders orders = Orders.open("13800000001");
        // Exactly five tabs, in this order; the first, 全部, is shown at open, so order 201 is
        // visible.
        assertEquals(Arrays.asList("全部", "待操作", "待返还", "已失效", "已返还"), Screens.texts(orders.lws.findViewById(R.id.tablayout)));
        assertTrue(orders.shows(201));
        orders.tab("已返还");
        assertTrue(orders.shows(211));
        assertTrue(orders.shows(214));
        // 已返还 holds exactly two rows, 211 and 214, and each row's status text reads 已返还.
        assertEquals(2, orders.list().getChildCount());
        for (int id : new int[]{211, 214}) {
            assertEquals("已返还", ((TextView) orders.row(id).findViewById(R.id.tv_OrderType)).getText().toString());
        }
    }

    @Test
    public void pickingAKindReloadsTheListsFromTheFirstTab() {
        Orders orders = Orders.open("13800000001");
        // The test starts on 已失效 so it can see the kind pick move back to the first tab.
        orders.tab("已失效");
        assertTrue(orders.shows(210));
        TextView spinner = orders.lws.findViewById(R.id.spinner);
        assertEquals("全部订单", spinner.getText().toString());
        spinner.performClick();
        // The spinner is a TextView that opens a list popup. Clicking position 2 sets the label to
        // 晒图订单, and afterwards the 全部 list, with 201, is shown.
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        items.performItemClick(items.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("晒图订单", spinner.getText().toString());
        assertTrue(orders.shows(201));
        // The first tab label takes the selected colour 0xFFFF4973, confirming tab 0 is current.
        assertEquals(0xFFFF4973, ((TextView) ((ViewGroup) orders.lws.findViewById(R.id.tablayout)).getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void backLeavesTheGiftPart() {
        Orders orders = Orders.open("13800000001");
        // Searching under the pager's parent finds this page's tv_left rather than another view
        // with that id in LwsActivity, such as the me page's.
        View back = ((View) orders.lws.findViewById(R.id.in_viewpager).getParent()).findViewById(R.id.tv_left);
        back.performClick();
        assertTrue(orders.lws.isFinishing());
    }
}
