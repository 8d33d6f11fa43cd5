/*
 * Robolectric tests of one status list of 我的订单, driven through Orders and TestSupport. They check
 * row texts, the empty view, and pull-to-refresh keeping the first page. They also check paging
 * from 20 to 26 rows, a lost next page retried from the footer, and a reload back to 20 rows after
 * a refresh, a tab switch or a return from the steps screen. bothPages is shared setup that loads
 * both pages first.
 */
package com.android.jhl.liwushuo.mainFragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.LwsActivity;
import com.android.jhl.liwushuo.Screens;
import com.android.jhl.liwushuo.gift.GiftDetailActivity;
import com.android.jhl.liwushuo.gift.GiftOrderOtherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** One status list of 我的订单: its rows, refresh, paging, opening an order and coming back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderListFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    @Test
    public void rowsShowStatusAmountsAndHint() {
        Orders orders = Orders.open("13800000001");
        List<String> row = Screens.texts(orders.row(201));
        // row.toString() is the failure message, so a failed check prints every text found in the
        // row.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("待操作", "不锈钢保温杯", "应付：￥59.90", "￥59.90",
                "请在30分钟内完成下单并回填订单号，超时自动失效。", "放弃", "去下单", "回填订单号")));
        orders.tab("已返还");
        assertTrue(Screens.texts(orders.row(211)).containsAll(Arrays.asList("已返还", "大容量不锈钢保温杯 500ml", "返款完成，如有疑问请联系平台客服处理。")));
    }

    @Test
    public void statusWithoutOrdersShowsTheEmptyView() {
        Orders orders = Orders.open("13800000027");
        orders.tab("已失效");
        // This account has no 已失效 orders, so the list shows the empty view's 暂无数据.
        assertTrue(TestSupport.idleUntil(() -> Screens.texts(orders.list()).contains("暂无数据")));
    }

    @Test
    public void pullingDownReloadsTheFirstPage() {
        Orders orders = Orders.open("13800000001");
        assertTrue(orders.shows(201));
        // The row count before and after the pull must be equal, so a refresh replaces the first
        // page instead of appending to it.
        int rows = orders.page().listArray.size();
        SwipeRefreshLayout swipe = orders.lws.findViewById(R.id.swipe_refresh);
        TestSupport.pull(swipe, 400);
        assertTrue(swipe.isRefreshing());
        assertTrue(TestSupport.idleUntil(() -> !swipe.isRefreshing()));
        assertEquals(rows, orders.page().listArray.size());
        assertTrue(orders.shows(201));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        Orders orders = Orders.open("13800000027");
        assertTrue(orders.shows(501));
        // The first page shows 20 rows plus one more child, the footer that the lost-page test
        // taps. Scrolling loads the second page: 20 + 6 = 26 orders, including 525.
        assertEquals(20, orders.list().getChildCount() - 1);
        orders.list().scrollBy(0, 100000);
        assertTrue(TestSupport.idleUntil(() -> orders.page().listArray.size() == 26));
        assertTrue(orders.shows(525));
        assertEquals(26, orders.list().getChildCount());
    }

    @Test
    public void tappingAnOrderOpensItsStepsOrItsDetails() {
        Orders orders = Orders.open("13800000001");
        // Row 201, still 待操作, opens GiftDetailActivity with gift id "1"; row 207 opens
        // GiftOrderOtherActivity instead.
        orders.row(201).performClick();
        Intent steps = Orders.started(GiftDetailActivity.class);
        assertEquals("101", steps.getStringExtra("taskId"));
        assertEquals("201", steps.getStringExtra("orderId"));
        assertEquals("1", steps.getStringExtra("giftId"));
        orders.row(207).performClick();
        Intent details = Orders.started(GiftOrderOtherActivity.class);
        assertEquals("207", details.getStringExtra("orderId"));
        assertEquals("101", details.getStringExtra("taskId"));
    }

    /** Loads both pages of 全部 (26 orders). */
    private static Orders bothPages() {
        // Both pages must be loaded, so a later test can see the list fall back to 20 rows.
        Orders orders = Orders.open("13800000027");
        assertTrue(orders.shows(501));
        orders.list().scrollBy(0, 100000);
        assertTrue(TestSupport.idleUntil(() -> orders.page().listArray.size() == 26));
        return orders;
    }

    /** A next page that does not come: the footer says so, and a tap asks for it again. */
    @Test
    public void aLostNextPageIsAskedForAgainWithATap() {
        Orders orders = Orders.open("13800000027");
        assertTrue(orders.shows(501));
        AtomicBoolean lose = new AtomicBoolean(true);
        // getAndSet(false) returns true only once, so only the first request ending in orderList
        // after this call is treated as lost, and the retry goes through.
        TestSupport.watchRequests(url -> false, url -> url.endsWith("orderList") && lose.getAndSet(false));
        orders.list().scrollBy(0, 100000);
        assertTrue(TestSupport.idleUntil(() -> Screens.texts(orders.list()).contains("加载失败，点击重试")));
        // The footer is the list's last child; tapping it requests the lost page again, which
        // reaches 26 rows.
        orders.list().getChildAt(orders.list().getChildCount() - 1).performClick();
        assertTrue(TestSupport.idleUntil(() -> orders.page().listArray.size() == 26));
    }

    @Test
    public void pullingDownAfterTheLastPageLetsTheListPageAgain() {
        Orders orders = bothPages();
        // Scrolls back to the top so the pull reaches the refresh layout. The layout is taken from
        // this page's own view rather than from LwsActivity, which may hold other views with that
        // id.
        orders.list().scrollBy(0, -100000);
        SwipeRefreshLayout swipe = orders.page().getView().findViewById(R.id.swipe_refresh);
        TestSupport.pull(swipe, 400);
        assertTrue(swipe.isRefreshing());
        assertTrue(TestSupport.idleUntil(() -> !swipe.isRefreshing() && orders.page().listArray.size() == 20));
        // After a refresh has dropped back to 20 rows, scrolling must again load the second page,
        // so reaching the last page does not stop later paging.
        orders.list().scrollBy(0, 100000);
        assertTrue(TestSupport.idleUntil(() -> orders.page().listArray.size() == 26));
    }

    @Test
    public void comingBackToATabReloadsItsFirstPage() {
        Orders orders = bothPages();
        // Switching away and back makes 全部 load only its first page again, 20 rows instead of 26.
        orders.tab("待操作");
        orders.tab("全部");
        assertTrue(TestSupport.idleUntil(() -> orders.page().listArray.size() == 20));
    }

    @Test
    public void comingBackFromTheStepsReloadsTheFirstPage() {
        Orders orders = bothPages();
        orders.row(503).performClick();
        Intent intent = Orders.started(GiftDetailActivity.class);
        GiftDetailActivity steps = Orders.follow(intent);
        ((TextView) steps.findViewById(R.id.et_dindanhao)).setText("230001050300");
        ((TextView) steps.findViewById(R.id.et_zhifujine)).setText("59.90");
        // The number and amount are filled in before submitting, and the test waits until the
        // steps screen finishes.
        steps.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.idleUntil(steps::isFinishing));
        // The test expects LwsActivity to have been started as the steps screen closed. Returning
        // a canceled result for the steps intent must reload 全部 to 20 rows.
        Orders.started(LwsActivity.class);
        shadowOf(orders.lws).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertTrue(TestSupport.idleUntil(() -> orders.page().listArray.size() == 20));
    }
}
