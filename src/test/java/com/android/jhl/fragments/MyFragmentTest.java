/*
 * Robolectric tests for the 我的 tab of MainActivity, run on a paused main looper. Every test first
 * calls open, which logs in, taps the 我的 tab, keeps the MyFragment's root view in my and idles
 * until the profile, balance and level names are filled. The helpers tap a view, pop the next
 * started Intent and build that screen from it, so one test can check a button's target and the
 * screen's title or content. Between them the tests check the shown figures, the values kept in
 * SPUtils, the three refresh triggers, each navigation row, the Taobao check on orders, withdrawal
 * and copying the invite code.
 */
package com.android.jhl.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.jhl.MainActivity;
import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.activity.BindActivity;
import com.android.jhl.activity.FeedBackActivity;
import com.android.jhl.activity.InComeActivity;
import com.android.jhl.activity.JsWebViewActivity;
import com.android.jhl.activity.KfActivity;
import com.android.jhl.activity.MyMarketActivity;
import com.android.jhl.activity.NewClassActivity;
import com.android.jhl.activity.NewsActivity;
import com.android.jhl.activity.SetActivity;
import com.android.jhl.activity.SysMessageActivity;
import com.android.jhl.activity.TeamInComeActivity;
import com.android.jhl.activity.WebViewActivity;
import com.android.jhl.common.SPUtils;
import com.android.jhl.my.CollectionActivity;
import com.android.jhl.my.MyInformationActivity;
import com.android.jhl.my.MyMessageActivity;
import com.android.jhl.my.MyOrderActivity;
import com.android.jhl.my.MyShareUrlActivity;
import com.android.jhl.my.PutForwardActivity;
import com.android.jhl.utils.BroadcastContants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;

/** The shop "me" tab (MainActivity's 我的) after logging in. User 1001: group 3, withdrawal account, no Taobao. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyFragmentTest {

    /**
     * Set by open; every helper below reads main or my, so each test must call open before
     * anything else.
     */
    private MainActivity main;
    private View my;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of the login that open performs.
        TestSupport.awaitServer();
    }

    /** Logs in, taps the 我的 tab and waits for the profile, the figures and the level names. */
    private void open(String phone, String pwd) {
        main = TestSupport.logInAndOpen(phone, pwd, MainActivity.class, new Intent());
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        // There is no break, so every tab child labelled 我的 gets clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Casts each child of ll_tabs to TextView, so a child of any other type throws
            // ClassCastException.
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // If several MyFragment instances exist the last one wins; if none exists my keeps its old
        // value and the wait below fails.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = f.getView();
            }
        }
        // Waits for the invite code, for a balance that no longer ends in "--" and for the fourth
        // level name, which m01 and m03 then read without waiting.
        assertTrue(TestSupport.idleUntil(() -> text(R.id.txt_code).length() > 0
                && !text(R.id.txt_ye).endsWith("--") && text(R.id.txt_four).length() > 0));
    }

    private String text(int id) {
        return ((TextView) my.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        // Moves the paused clock 100 ms before each tap, so taps made in a loop are at least that
        // far apart and tasks delayed up to then run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        my.findViewById(id).performClick();
        // Runs whatever the click posted, so a started screen is already queued when started()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Pops the oldest queued Intent, so each call sees a new one; it returns null when nothing
        // was started, which m12 relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Activity screen(Intent intent) throws ClassNotFoundException {
        // Fails on a null Intent or one without a component, and throws ClassCastException if the
        // class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the screen through create, start and resume, so views filled in those
        // callbacks are ready to read.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String content(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void m01ShowsProfileAndEarnings() {
        open("13800000001", "123456");
        assertEquals("13800000001", text(R.id.tv_username));
        assertEquals("AB1001", text(R.id.txt_code));
        assertEquals("运营商", text(R.id.tv_userlever));
        assertEquals(View.VISIBLE, my.findViewById(R.id.txt_market_income).getVisibility());
        assertEquals("收入", text(R.id.txt_sr));
        assertEquals("余额: 146.10", text(R.id.txt_ye));
        assertEquals("20.50", text(R.id.txt_today));
        assertEquals("350", text(R.id.txt_grade));
        // The fragment keeps these figures in SPUtils; m17 reads them back in a freshly built
        // InComeActivity.
        assertEquals("196.10", SPUtils.getStringData(main, "my_money_one", ""));
        assertEquals("146.10", SPUtils.getStringData(main, "my_money_four", ""));
    }

    @Test
    public void m02RefreshesAfterLoginOnPullAndOnBroadcast() {
        open("13800000001", "123456");
        // open's login leaves "is" at "0" in SPUtils.
        assertEquals("0", SPUtils.getStringData(main, "is", ""));
        ((TextView) my.findViewById(R.id.txt_code)).setText("");
        ((TextView) my.findViewById(R.id.txt_ye)).setText("");
        // Both fields were cleared above, so the wait below passes only once a new load after the
        // pull refills both.
        TestSupport.pull(my.findViewById(R.id.refresh_layout), 400);
        assertTrue(TestSupport.idleUntil(() -> text(R.id.txt_code).equals("AB1001") && text(R.id.txt_ye).equals("余额: 146.10")));
        ((TextView) my.findViewById(R.id.txt_code)).setText("");
        // Only txt_code was cleared, so the wait shows that this broadcast alone reloads the
        // profile.
        main.sendBroadcast(new Intent(BroadcastContants.sendUserMessage));
        assertTrue(TestSupport.idleUntil(() -> text(R.id.txt_code).equals("AB1001")));
    }

    @Test
    public void m03ShowsLevelNames() {
        open("13800000001", "123456");
        // The four names are joined with single spaces, so one assertion checks their order too.
        assertEquals("普通会员 超级会员 运营商 合伙人", text(R.id.txt_one) + " " + text(R.id.txt_two) + " "
                + text(R.id.txt_three) + " " + text(R.id.txt_four));
    }

    @Test
    public void m04BannerOpensItsPage() {
        open("13800000001", "123456");
        // Takes the banner's first child as its ViewPager; the adapter is set later, hence the
        // wait.
        ViewPager pager = (ViewPager) ((ViewGroup) my.findViewById(R.id.my_banner)).getChildAt(0);
        assertTrue(TestSupport.idleUntil(() -> pager.getAdapter() != null));
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent intent = started();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("邀请好友赚佣金", intent.getStringExtra("title"));
        assertEquals("http://shop.example/wap.php/Invite/index", intent.getStringExtra("url"));
    }

    /** M05-M11, M13, M14, M16, M18-M22: each row opens its screen with the extras it needs. */
    @Test
    public void navigationRowsOpenTheirScreens() throws Exception {
        open("13800000001", "123456");
        // Each row holds the view to tap, the Activity it must start and that screen's title; null
        // skips the title check, as for KfActivity.
        Object[][] rows = {
                {R.id.ll_mes, SysMessageActivity.class, "系统消息"},
                {R.id.ll_myvip, JsWebViewActivity.class, "会员中心"},
                {R.id.ll_info, MyInformationActivity.class, "个人资料"},
                {R.id.txt_set, SetActivity.class, "设置"},
                {R.id.ll_about, NewsActivity.class, "关于我们"},
                {R.id.ll_xy, NewsActivity.class, "用户协议与隐私条款"},
                {R.id.txt_tj, MyShareUrlActivity.class, "邀请好友"},
                {R.id.txt_market, MyMarketActivity.class, "我的市场"},
                {R.id.ll_vip, NewClassActivity.class, "会员等级"},
                {R.id.ll_kf, KfActivity.class, null},
                {R.id.ll_wt, MyMessageActivity.class, "我的消息"},
                {R.id.ll_hz, FeedBackActivity.class, "商务合作"},
                {R.id.ll_fk, FeedBackActivity.class, "意见反馈"},
                {R.id.ll_collect, CollectionActivity.class, "我的收藏"},
                {R.id.txt_market_income, TeamInComeActivity.class, "团队收入"},
        };
        for (Object[] row : rows) {
            tap((Integer) row[0]);
            Intent intent = started();
            // With a null title the message reads "nothing started for null".
            assertNotNull("nothing started for " + row[2], intent);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            if (row[2] != null) {
                // Builds the started screen, so this checks what it shows and not only the
                // Intent's target.
                assertEquals(row[2], title(screen(intent)));
            }
        }
    }

    @Test
    public void m06MemberCentreLoadsItsPage() throws Exception {
        open("13800000001", "123456");
        tap(R.id.ll_myvip);
        Activity screen = screen(started());
        // The shadow WebView records the last URL passed to it, which here must be the page for
        // the vip route.
        assertEquals("http://shop.example/Public/h5app/index.html#/vip",
                shadowOf((android.webkit.WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void m12OrdersAskForTaobaoAuthorizationWhenNotBound() {
        open("13800000001", "123456");
        tap(R.id.txt_dd);
        assertTrue(TestSupport.awaitToast("请您进行淘宝授权后再进行操作"));
        // Nothing was started, since the toast is shown instead.
        assertEquals(null, started());
    }

    @Test
    public void m12OrdersOpenWhenTaobaoIsBound() throws Exception {
        open("13800000002", "222222");
        // The list collects the shop URLs requested from here on, including the order tap's.
        List<String> urls = TestSupport.watchShopRequests(url -> false);
        tap(R.id.txt_dd);
        // A one-slot array, because a lambda may not assign a local variable but may set an array
        // element.
        Intent[] intent = new Intent[1];
        assertTrue(TestSupport.idleUntil(() -> (intent[0] = started()) != null));
        // The order tap goes to the https base only.
        assertTrue(urls.contains("https://shop.example/") && !urls.contains("http://shop.example/"));
        assertEquals(MyOrderActivity.class.getName(), intent[0].getComponent().getClassName());
        assertEquals("我的订单", title(screen(intent[0])));
    }

    @Test
    public void m15WithdrawShowsTheBalance() throws Exception {
        open("13800000001", "123456");
        tap(R.id.btn_tx);
        Activity screen = screen(started());
        assertTrue(screen instanceof PutForwardActivity);
        // The withdrawal screen shows the same 146.10 balance as txt_ye in m01.
        assertEquals("可提现余额：￥146.10", content(screen));
    }

    @Test
    public void memberWithoutAccountBindsFirstAndSeesNoTeamIncome() {
        open("13800000002", "222222");
        // User 1002 sees no team-income row, and withdrawal sends them to BindActivity instead of
        // PutForwardActivity.
        assertEquals(View.GONE, my.findViewById(R.id.txt_market_income).getVisibility());
        tap(R.id.btn_tx);
        assertEquals(BindActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void m17IncomeScreenShowsTheStoredFigures() throws Exception {
        open("13800000001", "123456");
        // All four views start InComeActivity; each Intent is popped so the next check sees only
        // its own.
        for (int id : new int[]{R.id.txt_sy, R.id.yu_one, R.id.yu_two, R.id.yu_three}) {
            tap(id);
            assertEquals(InComeActivity.class.getName(), started().getComponent().getClassName());
        }
        // Built without the tapped Intent: its figures come from the SPUtils values the fragment
        // stored during open.
        Activity income = Robolectric.buildActivity(InComeActivity.class).setup().get();
        TextView money = income.findViewById(R.id.edt_money);
        // Starts at my_money_one (196.10); tv_four switches to my_money_four (146.10) and tv_two
        // to my_money_two.
        assertEquals("196.10", money.getText().toString());
        assertEquals("146.10", ((TextView) income.findViewById(R.id.txt_ye)).getText().toString());
        assertEquals(SPUtils.getStringData(income, "my_money_three", ""),
                ((TextView) income.findViewById(R.id.txt_may_money)).getText().toString());
        income.findViewById(R.id.tv_four).performClick();
        assertEquals("146.10", money.getText().toString());
        // Each idle lets a click's posted work finish before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        income.findViewById(R.id.tv_two).performClick();
        assertEquals(SPUtils.getStringData(income, "my_money_two", ""), money.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        income.findViewById(R.id.tv_put_forward).performClick();
        // tv_put_forward opens the withdrawal screen with the same 146.10 balance as m15.
        assertEquals("可提现余额：￥146.10", content(screen(shadowOf(income).getNextStartedActivity())));
        shadowOf(Looper.getMainLooper()).idle();
        income.findViewById(R.id.tv_commission).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(income).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        income.findViewById(R.id.tv_team).performClick();
        Activity team = screen(shadowOf(income).getNextStartedActivity());
        // tv_left on the team screen finishes it; the same button later finishes the income
        // screen.
        team.findViewById(R.id.tv_left).performClick();
        assertTrue(team.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        income.findViewById(R.id.tv_left).performClick();
        assertTrue(income.isFinishing());
    }

    @Test
    public void m23CopiesTheInviteCode() {
        open("13800000001", "123456");
        // Copies the code shown in txt_code (AB1001, as in m01) and shows a toast.
        tap(R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(TestSupport.awaitToast("复制成功，快去邀请好友吧"));
    }
}
