/*
 * Exercises the keyword search path under Robolectric against the test server. Before each test
 * the VIP screen gets a keyword typed in, and the intent it starts is followed into
 * VipSearchResultActivity, which then waits for its first page. The tests cover the header title
 * and first row, paging by pull-up, asking again for a page that never arrived, price sorting,
 * opening a row into VipDetailsActivity with its share panel and copy, and the back-to-top button.
 * The results screen and its list are set once per test in search and shared by every helper.
 */
package com.android.jhl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipSearchResultActivityTest {

    /**
     * Set by search before every test. Helpers read rows from list, whose children exist only for
     * rows that have been laid out.
     */
    private VipSearchResultActivity results;
    private RecyclerView list;

    /** Searches "连衣裙" from the VIP screen (home module "28" opens it without extras) and waits for page 1. */
    @Before
    public void search() throws Exception {
        // Runs first so the first page request has a server to answer it.
        TestSupport.awaitServer();
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        ((EditText) vip.findViewById(R.id.et_keyword)).setText("连衣裙");
        vip.findViewById(R.id.tv_search).performClick();
        // The same started intent is used to build the results screen, so the keyword extra
        // reaches it exactly as the VIP screen set it.
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals("连衣裙", next.getStringExtra("keyword"));
        results = Robolectric.buildActivity(VipSearchResultActivity.class, next).setup().get();
        list = results.findViewById(R.id.recyclerView);
        // In this data a first page holds 10 rows; the paging tests expect 12 after one more page.
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 10));
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * A huge scroll clamps at the last row. The negative distance then pulls upward, which asks
     * for the next page.
     */
    private void pullUp() {
        list.scrollBy(0, 100000);
        TestSupport.pull(results.findViewById(R.id.refresh_layout), -300);
    }

    /** Taps a sort tab and waits until the reloaded first row has the given title. */
    private void sortBy(int tab, String firstTitle) {
        // Idling first lets work still posted from the earlier load or tap run before the tab
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        results.findViewById(tab).performClick();
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 10 && firstTitle.equals(text(0, R.id.title_child))));
    }

    @Test
    public void showsTheResultsForTheKeyword() {
        assertEquals("搜索-连衣裙", ((TextView) results.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("雪纺碎花夏季连衣裙女", text(0, R.id.title_child));
        assertEquals("￥109.00", text(0, R.id.tx2));
        assertEquals("8.4折", text(0, R.id.tx3));
    }

    @Test
    public void pullUpAppendsTheNextPage() {
        pullUp();
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 12));
        assertEquals("纯色长款夏季连衣裙女", text(11, R.id.title_child));
    }

    /** A next page that does not come stops the spinner; the next pull asks for that page again. */
    @Test
    public void aLostPageIsAskedForAgain() throws Exception {
        AtomicBoolean lose = new AtomicBoolean(true);
        // The predicate answers true only for the first getKeywordGoods request. getAndSet(false)
        // clears the flag, so every later request gets false.
        TestSupport.watchShopRequests(url -> url.contains("getKeywordGoods") && lose.getAndSet(false));
        // The lambda pulls again each time it is evaluated, so pulls repeat until the 12th row
        // appears.
        assertTrue(TestSupport.idleUntil(() -> {
            pullUp();
            return list.getChildCount() == 12;
        }));
        // A false flag shows that the predicate met at least one matching request.
        assertFalse(lose.get());
        assertEquals("纯色长款夏季连衣裙女", text(11, R.id.title_child));
    }

    @Test
    public void sortsByPriceBothWays() {
        // The first tap on the price tab puts the 131.00 item first. A second tap reverses the
        // order and puts the 54.00 item first.
        sortBy(R.id.jiage_st, "纯色长款夏季连衣裙女");
        assertEquals("￥131.00", text(0, R.id.tx2));
        sortBy(R.id.jiage_st, "波点夏季连衣裙女");
        assertEquals("￥54.00", text(0, R.id.tx2));
    }

    @Test
    public void rowOpensTheProductDetails() {
        list.getChildAt(1).performClick();
        Intent next = shadowOf(results).getNextStartedActivity();
        VipDetailsActivity details = Robolectric.buildActivity(VipDetailsActivity.class, next).setup().get();
        assertEquals("法式复古夏季连衣裙女", details.titleTv.getText().toString());
        assertEquals("￥79.00", details.afterCouponTv.getText().toString());
        assertEquals("￥89.00", details.priceTv.getText().toString());
        assertEquals("优选女装旗舰店", details.storeNameTv.getText().toString());
    }

    @Test
    public void detailsCopyTheShareTextAndGoBack() {
        list.getChildAt(1).performClick();
        VipDetailsActivity details = Robolectric.buildActivity(VipDetailsActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.commis).performClick();
        assertEquals(View.VISIBLE, details.llShare.getVisibility());
        // Idling lets the share panel's posted work finish before the copy button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.copy_friends_btn).performClick();
        ClipboardManager cm = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("法式复古夏季连衣裙女\n会员价：￥79.00"));
        assertTrue(TestSupport.awaitToast("复制成功"));
        details.findViewById(R.id.view_zz).performClick();
        assertEquals(View.GONE, details.llShare.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.tv_left).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void backToTopScrollsToTheFirstRow() {
        // The top button stays hidden while the list sits at its first row. It is shown once the
        // list is scrolled away and hidden again after it returns to offset 0.
        View top = results.findViewById(R.id.right_icon);
        assertEquals(View.GONE, top.getVisibility());
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        assertTrue(TestSupport.idleUntil(() -> list.computeVerticalScrollOffset() == 0));
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void backFinishes() {
        results.findViewById(R.id.tv_left).performClick();
        assertTrue(results.isFinishing());
    }
}
