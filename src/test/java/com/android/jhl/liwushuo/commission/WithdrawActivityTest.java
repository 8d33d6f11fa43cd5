/*
 * Drives the withdrawal screen against the test server with Robolectric and a paused main looper.
 * Each test logs in and builds WithdrawActivity. It then either checks the two balance fields once
 * the asynchronous load has filled them, or clicks an entry point and inspects the Intent the
 * screen started. The shared screen field is set by open or directly by a test, and next reads
 * from it, so a screen must be opened before next is called.
 */
package com.android.jhl.liwushuo.commission;

import static com.android.jhl.liwushuo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.jhl.R;
import com.android.jhl.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** "提现": both balances and the ways on to a withdrawal and to the details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawActivityTest {

    private WithdrawActivity screen;

    /**
     * Every test needs the server up before it logs in or opens a screen, so setUp waits for it
     * first.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    /**
     * Logs in and opens in one call. The balance test skips it because it must start watching
     * requests between the login and the build.
     */
    private void open(String phone, String pwd) {
        screen = TestSupport.logInAndOpen(phone, pwd, WithdrawActivity.class, new Intent());
    }

    private Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsPrincipalAndRewardBalances() {
        TestSupport.logIn("13800000002", "222222");
        // watchRequests starts after logIn and before the activity is built, so the recorded URLs
        // are the ones the screen itself requests while loading.
        List<String> urls = TestSupport.watchRequests();
        screen = Robolectric.buildActivity(WithdrawActivity.class, new Intent()).setup().get();
        // The balances arrive asynchronously. The looper is idled until the reward field reads
        // 12.00, and only then is the principal field read. assertTrue fails if idleUntil reports
        // the text never appeared.
        assertTrue(TestSupport.idleUntil(() -> text(screen.getWindow().getDecorView(), R.id.tv_count2).equals("12.00")));
        assertTrue(TestSupport.allHttps(urls));
        assertEquals("0.00", text(screen.getWindow().getDecorView(), R.id.tv_count1));
        assertEquals("提现明细", screen.navigationBar.rightTV.getText().toString());
    }

    @Test
    public void principalWithdrawalIsTypeOne() {
        open("13800000001", "123456");
        screen.findViewById(R.id.tv_tixian).performClick();
        Intent next = next();
        assertEquals(ApplicationForWithdrawalActivity.class.getName(), next.getComponent().getClassName());
        // Both withdrawal buttons open ApplicationForWithdrawalActivity and differ only in the
        // "type" extra: "1" for the principal and "2" for the reward.
        assertEquals("1", next.getStringExtra("type"));
    }

    @Test
    public void rewardWithdrawalIsTypeTwo() {
        open("13800000001", "123456");
        screen.findViewById(R.id.tv_tixian2).performClick();
        Intent next = next();
        assertEquals(ApplicationForWithdrawalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
    }

    @Test
    public void detailsOpenTheAmountDetails() {
        open("13800000001", "123456");
        screen.navigationBar.rightTV.performClick();
        assertEquals(AmountDetailActivity.class.getName(), next().getComponent().getClassName());
    }
}
