/*
 * Builds ApplicationForWithdrawalActivity with the account type in its "type" extra and waits
 * until tv_count1 starts with "余额：", the sign that the balance has arrived. balance() strips that
 * prefix, so it only holds after open has returned. withdraw lets 2.1 s of the paused looper's
 * clock pass before clicking tv_tixian. Success and server refusals are awaited as toasts, and
 * checks made on the device itself are read at once with latestToast.
 */
package com.android.jhl.liwushuo.commission;

import static com.android.jhl.liwushuo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;

/**
 * "我要提现": the whole balance of one account goes to the bound card. Balances are shared by the whole run, so the
 * tests read what the screen shows first; 1001's principal and reward are each spent by one test only.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApplicationForWithdrawalActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    /** Opens the screen for type "1" (principal) or "2" (reward) and waits for the balance. */
    private static ApplicationForWithdrawalActivity open(String type) {
        ApplicationForWithdrawalActivity screen = Robolectric.buildActivity(ApplicationForWithdrawalActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        // The prefix check is what makes balance() safe: before the answer, the text may lack
        // "余额：", and the substring would cut the wrong characters.
        assertTrue(TestSupport.idleUntil(() -> text(root(screen), R.id.tv_count1).startsWith("余额：")));
        return screen;
    }

    private static View root(ApplicationForWithdrawalActivity screen) {
        return screen.getWindow().getDecorView();
    }

    private static String balance(ApplicationForWithdrawalActivity screen) {
        return text(root(screen), R.id.tv_count1).substring("余额：".length());
    }

    private static void withdraw(ApplicationForWithdrawalActivity screen) {
        // Lets 2.1 s of delayed work run on the paused looper before each withdrawal click; every
        // withdrawal in these tests goes through this wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        screen.findViewById(R.id.tv_tixian).performClick();
    }

    @Test
    public void principalScreenShowsBalanceAndCard() {
        TestSupport.logIn("13800000001", "123456");
        ApplicationForWithdrawalActivity screen = open("1");
        String balance = balance(screen);
        assertEquals("本金", text(root(screen), R.id.tv_tx_text));
        // The balance read from tv_count1 appears in two more places: for "12.00", tv_count2 reads
        // "￥12.00" and tv_yue reads "可提现余额12.00元".
        assertEquals("￥" + balance, text(root(screen), R.id.tv_count2));
        assertEquals("可提现余额" + balance + "元", text(root(screen), R.id.tv_yue));
        assertEquals("6222020200112233445", text(root(screen), R.id.tv_idCard));
        assertEquals("点击查看", text(root(screen), R.id.tv_see));
    }

    @Test
    public void withoutCardTheScreenAsksForOne() {
        TestSupport.logIn("13800000002", "222222");
        ApplicationForWithdrawalActivity screen = open("2");
        assertEquals("奖励金", text(root(screen), R.id.tv_tx_text));
        assertEquals("￥12.00", text(root(screen), R.id.tv_count2));
        assertEquals("点击设置银行卡", text(root(screen), R.id.tv_idCard));
        // With no card bound, the withdrawal is stopped with a toast that is read at once, so no
        // request has to answer first.
        withdraw(screen);
        assertEquals("请先绑定银行卡", TestSupport.latestToast());
    }

    @Test
    public void rewardIsWithdrawnWhole() {
        TestSupport.logIn("13800000001", "123456");
        List<String> urls = TestSupport.watchRequests();
        ApplicationForWithdrawalActivity screen = open("2");
        // A positive balance ensures the withdrawal has something to take; afterwards the screen
        // has to show the whole amount gone, "￥0.00".
        assertTrue(AppUtils.parseDouble(balance(screen)) > 0);
        withdraw(screen);
        assertTrue(TestSupport.awaitToast("提现申请已提交，预计2-4天到账"));
        assertTrue(TestSupport.idleUntil(() -> text(root(screen), R.id.tv_count2).equals("￥0.00")));
        assertTrue(TestSupport.allHttps(urls));
    }

    /** A second screen still showing the old balance is refused by the server, then finds nothing to withdraw. */
    @Test
    public void staleAndEmptyBalancesAreRefused() {
        TestSupport.logIn("13800000001", "123456");
        ApplicationForWithdrawalActivity first = open("1");
        // Both screens read the same balance before either one withdraws, so the second still
        // shows the old amount after the first has taken it.
        ApplicationForWithdrawalActivity second = open("1");
        assertTrue(AppUtils.parseDouble(balance(second)) > 0);
        withdraw(first);
        assertTrue(TestSupport.awaitToast("提现申请已提交，预计2-4天到账"));
        withdraw(second);
        // The server refuses the stale amount with "余额不足", and the screen then reloads its
        // balance, which becomes "0.00".
        assertTrue(TestSupport.awaitToast("余额不足"));
        assertTrue(TestSupport.idleUntil(() -> balance(second).equals("0.00")));
        withdraw(second);
        // With a zero balance the screen refuses on its own: the toast is read without waiting, so
        // no request is involved.
        assertEquals("提现金额不能为0", TestSupport.latestToast());
    }
}
