/*
 * Opens AmountDetailActivity for a logged-in account in setUp, with request recording started
 * before the activity is built, so urls holds every request the screen sends. Tabs switch which
 * child of fl_amount_page is shown; page() returns the shown child, and shows() polls until that
 * page lists a text. With no tab clicked, the screen shows the principal entries, which
 * pullingDownReloadsEntries reloads. One test builds its own screen for another account and tears
 * it down while answers are still pending.
 */
package com.android.jhl.liwushuo.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.Screens;
import com.android.jhl.liwushuo.csa.CustomerServicesActivity;
import com.android.jhl.liwushuo.http.OkHttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** "收支明细" of user 1001: principal and reward entries, withdrawal records. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AmountDetailActivityTest {

    private AmountDetailActivity screen;
    /**
     * URLs recorded by TestSupport.watchRequests, checked after a reload to all be HTTPS.
     */
    private List<String> urls;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        TestSupport.logIn("13800000001", "123456");
        // Recording starts before buildActivity, so the requests of the first load are included
        // too.
        urls = TestSupport.watchRequests();
        screen = Robolectric.buildActivity(AmountDetailActivity.class, new Intent()).setup().get();
    }

    /** The page on show. */
    private View page() {
        ViewGroup pages = screen.findViewById(R.id.fl_amount_page);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).isShown()) {
                return pages.getChildAt(i);
            }
        }
        // Null before any page is shown; shows() checks for that before reading texts, so a poll
        // during switching does not throw.
        return null;
    }

    private void tab(int id) {
        screen.findViewById(id).performClick();
        // Idling runs the fragment transaction the tab click posts on the paused looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shows(String text) {
        return TestSupport.idleUntil(() -> page() != null && Screens.texts(page()).contains(text));
    }

    @Test
    public void rewardEntriesShowRewardsAndWithdrawals() {
        tab(R.id.tv_amount_reward);
        // The reward page lists reward income and reward withdrawals such as "-￥20.00", but no
        // principal entries such as "收货返款" or "+￥20.00".
        assertTrue(shows("+￥1.50"));
        List<String> texts = Screens.texts(page());
        assertTrue(texts.contains("获取奖励金"));
        assertTrue(texts.contains("-￥20.00"));
        assertFalse(texts.contains("+￥20.00"));
        assertFalse(texts.contains("收货返款"));
    }

    @Test
    public void pullingDownReloadsEntries() {
        assertTrue(shows("+￥59.90"));
        SwipeRefreshLayout swipe = page().findViewById(R.id.swiperefresh);
        TestSupport.pull(swipe, 400);
        assertTrue(swipe.isRefreshing());
        assertTrue(TestSupport.idleUntil(() -> !swipe.isRefreshing()));
        assertTrue(Screens.texts(page()).contains("+￥59.90"));
        assertTrue(TestSupport.allHttps(urls));
    }

    /** Answers that come after the user has left (an empty list, a lost connection) are dropped. */
    @Test
    public void answersAfterLeavingAreDropped() {
        TestSupport.logIn("13800000004", "123456");
        // Watches requests with two predicates, the second matching the withdrawal-record query,
        // as the test's comment describes for answers like an empty list or a lost connection.
        TestSupport.watchRequests(url -> false, url -> url.endsWith("selectWithdrawDeposit"));
        ActivityController<AmountDetailActivity> left = Robolectric.buildActivity(AmountDetailActivity.class, new Intent()).setup();
        // Clicking both tabs starts the reward and record loads; executePendingTransactions
        // commits their fragments at once, so the loads begin before the screen is torn down.
        left.get().findViewById(R.id.tv_amount_reward).performClick();
        left.get().findViewById(R.id.tv_amount_record).performClick();
        left.get().getFragmentManager().executePendingTransactions();
        // Destroyed while its requests are still running, because the looper has not been idled
        // since the loads started.
        left.pause().stop().destroy();
        // Waits until OkHttp's dispatcher has no running call, then idles the looper so any posted
        // callbacks run against the destroyed screen; the test passes when nothing throws.
        assertTrue(TestSupport.idleUntil(() -> OkHttpUtil.okhttpclient.dispatcher().runningCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawalRecordsShowPayeeCardAndState() {
        tab(R.id.tv_amount_record);
        // Each withdrawal record shows amount, payee, card and state; the test expects the
        // success, failure, paid-out and arrival-estimate texts together.
        assertTrue(shows("平台已发放"));
        List<String> texts = Screens.texts(page());
        assertTrue(texts.contains("-￥50.00"));
        assertTrue(texts.contains("收款人：张小菜"));
        assertTrue(texts.contains("提现账号：6222020200112233445"));
        assertTrue(texts.contains("平台处理成功"));
        assertTrue(texts.contains("平台审核失败"));
        assertTrue(texts.contains("预计2-4天到账"));
    }

    @Test
    public void pullingDownReloadsRecords() {
        tab(R.id.tv_amount_record);
        assertTrue(shows("平台已发放"));
        SwipeRefreshLayout swipe = page().findViewById(R.id.swiperefresh);
        TestSupport.pull(swipe, 400);
        assertTrue(swipe.isRefreshing());
        assertTrue(TestSupport.idleUntil(() -> !swipe.isRefreshing()));
        assertTrue(Screens.texts(page()).contains("平台已发放"));
    }

    @Test
    public void recordsPageOpensCustomerService() {
        tab(R.id.tv_amount_record);
        assertTrue(shows("平台已发放"));
        page().findViewById(R.id.cardView2).performClick();
        // The customer-service screen is started with the logged-in account's phone number as the
        // "phone" extra.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomerServicesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("phone"));
    }
}
