/*
 * Robolectric tests of the "me" page inside LwsActivity. open logs in, starts request watchers,
 * builds LwsActivity, taps the bottom-bar me tab and waits for the team count to load. The tests
 * check the invite code, team size and balances, and that the named requests use https. They also
 * cover pull-to-refresh, copying the code, and each entry either starting the right activity or
 * switching to the orders page on the right status tab. One test destroys the activity before the
 * page's answers arrive.
 */
package com.android.jhl.liwushuo.mainFragment;

import static com.android.jhl.liwushuo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.LwsActivity;
import com.android.jhl.liwushuo.commission.AmountDetailActivity;
import com.android.jhl.liwushuo.commission.WithdrawActivity;
import com.android.jhl.liwushuo.csa.CustomerServicesActivity;
import com.android.jhl.liwushuo.team.MyTeamActivity;
import com.android.jhl.my.MyShareUrlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** The gift part's "me" page, opened from its bottom bar. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyCenterFragmentTest {

    /**
     * All three are set by open, so every test except answersAfterLeavingAreDropped calls open
     * first.
     */
    private LwsActivity lws;
    private View me;
    /**
     * The two URL lists are checked separately, because incomeUserStat and appWithdrawDetails are
     * looked for in giftUrls and myTeamStatistics in shopUrls.
     */
    private List<String> giftUrls, shopUrls;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    /**
     * Login comes before the activity is built, so the page loads for that account. The watchers
     * are installed before setup, so the first requests are recorded too.
     */
    private void open(String phone, String pwd) {
        TestSupport.logIn(phone, pwd);
        giftUrls = TestSupport.watchRequests();
        shopUrls = TestSupport.watchShopRequests(url -> false);
        lws = Robolectric.buildActivity(LwsActivity.class, new Intent()).setup().get();
        lws.findViewById(R.id.tv_lws_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        me = lws.findViewById(R.id.fl_lws_page);
        // Waits until the team count is no longer "0" and takes that as the sign the page's data
        // has arrived; an account whose team count stays "0" would fail this assert.
        assertTrue(TestSupport.idleUntil(() -> !text(me, R.id.tv_teamCount).equals("0")));
    }

    /**
     * Returns the class name of the next started activity; if the click started none,
     * getNextStartedActivity gives null and the test fails with a NullPointerException.
     */
    private String click(int id) {
        me.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(lws).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The orders page counts as shown only when both hold: the home lists are GONE and the orders
     * tab text has the highlight colour #FE547B.
     */
    private boolean ordersShown() {
        return lws.findViewById(R.id.ll_lws_home).getVisibility() == View.GONE
                && ((TextView) lws.findViewById(R.id.tv_lws_order)).getCurrentTextColor() == Color.parseColor("#FE547B");
    }

    @Test
    public void showsInviteCodeTeamSizeAndMoney() {
        open("13800000002", "222222");
        assertEquals("AB1002", text(me, R.id.tv_code));
        assertEquals("3", text(me, R.id.tv_teamCount));
        // The balances arrive apart from the team data, so each has its own wait; both are shown
        // with two decimals, for example 12.00 and 59.90.
        assertTrue(TestSupport.idleUntil(() -> text(me, R.id.tv_commissionBalance).equals("12.00")));
        assertTrue(TestSupport.idleUntil(() -> text(me, R.id.tv_principalBalance1).equals("59.90")));
        // Every recorded request for each named endpoint must use https.
        assertTrue(TestSupport.allHttps(giftUrls, "incomeUserStat") && TestSupport.allHttps(giftUrls, "appWithdrawDetails"));
        assertTrue(TestSupport.allHttps(shopUrls, "myTeamStatistics"));
    }

    /** Leaving the gift part before the me page's answers come: they are dropped. */
    @Test
    public void answersAfterLeavingAreDropped() {
        // executePendingTransactions attaches the me page at once, so its requests are in flight
        // when the activity is paused, stopped and destroyed.
        TestSupport.logIn("13800000002", "222222");
        ActivityController<LwsActivity> left = Robolectric.buildActivity(LwsActivity.class).setup();
        left.get().findViewById(R.id.tv_lws_me).performClick();
        left.get().getFragmentManager().executePendingTransactions();
        left.pause().stop().destroy();
        // The array lets the lambda count turns: the predicate becomes true on its tenth call,
        // giving late answers ten idle turns to arrive. The test has no assert and passes as long
        // as nothing throws.
        int[] turns = {0};
        TestSupport.idleUntil(() -> ++turns[0] == 10);
    }

    @Test
    public void pullingDownReloads() {
        open("13800000001", "123456");
        SwipeRefreshLayout swipe = me.findViewById(R.id.swipe_refresh);
        // After the pull the layout is refreshing; once it stops, the page shows the same invite
        // code AB1001 again.
        TestSupport.pull(swipe, 400);
        assertTrue(swipe.isRefreshing());
        assertTrue(TestSupport.idleUntil(() -> !swipe.isRefreshing()));
        assertEquals("AB1001", text(me, R.id.tv_code));
    }

    @Test
    public void homeGoesBackToTheTaskLists() {
        open("13800000001", "123456");
        // The page's own tv_left brings back the home lists and hides the page container.
        me.findViewById(R.id.tv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, lws.findViewById(R.id.ll_lws_home).getVisibility());
        assertEquals(View.GONE, lws.findViewById(R.id.fl_lws_page).getVisibility());
    }

    @Test
    public void inviteCodeIsCopied() {
        open("13800000001", "123456");
        me.findViewById(R.id.tv_code).performClick();
        assertTrue(TestSupport.awaitToast("已复制邀请码"));
        // Copying must put exactly the shown invite code into the clipboard's first item, not only
        // show the toast.
        ClipboardManager clipboard = (ClipboardManager) lws.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void teamOpensMyTeam() {
        open("13800000001", "123456");
        assertEquals(MyTeamActivity.class.getName(), click(R.id.tv_team));
    }

    @Test
    public void withdrawOpensWithdrawal() {
        open("13800000001", "123456");
        assertEquals(WithdrawActivity.class.getName(), click(R.id.ll_tx));
    }

    @Test
    public void shareOpensTheInvitePage() {
        open("13800000001", "123456");
        assertEquals(MyShareUrlActivity.class.getName(), click(R.id.ll_share));
    }

    @Test
    public void customerServiceGetsThePhone() {
        open("13800000001", "123456");
        me.findViewById(R.id.ll_lxkf).performClick();
        // No idle is needed here, since the start is already recorded when the click returns. The
        // phone extra equals the phone used to log in.
        Intent next = shadowOf(lws).getNextStartedActivity();
        assertEquals(CustomerServicesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("phone"));
    }

    @Test
    public void detailsOpenTheAmountDetails() {
        open("13800000001", "123456");
        assertEquals(AmountDetailActivity.class.getName(), click(R.id.tv_jlmx));
    }

    /** Each order entry opens the orders page on its status tab (ll_tab3 and ll_tab4 both lead to tab 3). */
    @Test
    public void orderEntriesSwitchToTheOrdersPage() {
        open("13800000001", "123456");
        // ids and statusTabs are parallel arrays, so the i-th entry expects pager item
        // statusTabs[i]; for example i = 4 clicks ll_tab4 and expects 3.
        int[] ids = {R.id.ll_all, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5};
        int[] statusTabs = {0, 1, 2, 3, 3, 4};
        for (int i = 0; i < ids.length; i++) {
            // Each round first goes back to the me page and checks that the orders page is hidden,
            // so the previous round's state cannot make the check pass.
            lws.findViewById(R.id.tv_lws_me).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ordersShown());
            me.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ordersShown());
            assertEquals(statusTabs[i], ((ViewPager) lws.findViewById(R.id.in_viewpager)).getCurrentItem());
        }
    }
}
