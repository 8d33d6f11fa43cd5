/*
 * Drives LwsActivity under Robolectric with a paused main looper, so every check either idles the
 * looper or polls through TestSupport.idleUntil before reading the screen. The helpers find the
 * list shown inside fl_lws_list, collect the visible texts of its rows, and pick a row by its
 * stock text, which identifies a task across tests. Gift filtering goes through the bottom dialog
 * tagged "base_bottom_dialog": it is opened from tv_lws_gift, a gift is clicked by position, and
 * then the choice is confirmed with iv_share or cleared with iv_close. Tests log in before
 * building the screen when the list depends on the account; open(false) skips the login.
 */
package com.android.jhl.liwushuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.detail.ProductDetailsActivity;
import com.android.jhl.liwushuo.gift.GiftDetailActivity;
import com.android.jhl.liwushuo.mainFragment.order.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gift-task part as module "33" of the shop home opens it: the task lists and the gift filter. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LwsActivityTest {

    /**
     * The activity under test, replaced whenever a test builds a new one, so the helpers always
     * read the most recently built instance.
     */
    private LwsActivity lws;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, before any activity is built, so the first requests a screen
        // sends go out only after TestSupport.awaitServer has returned.
        TestSupport.awaitServer();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first load has been started when lws is assigned.
     */
    private void open(boolean logIn) {
        if (logIn) {
            TestSupport.logIn("13800000001", "123456");
        }
        lws = Robolectric.buildActivity(LwsActivity.class).setup().get();
    }

    /** The task list on show (open or upcoming). */
    private RecyclerView list() {
        // Only a child that isShown counts, so the result follows the tab that was clicked last;
        // the hidden list keeps its views but is ignored.
        ViewGroup lists = lws.findViewById(R.id.fl_lws_list);
        for (int i = 0; i < lists.getChildCount(); i++) {
            if (lists.getChildAt(i).isShown()) {
                return lists.getChildAt(i).findViewById(R.id.recyclerView);
            }
        }
        // Null when no child is shown yet; listTexts then collects nothing, because texts adds
        // nothing for a null view (null is not an instance of either type).
        return null;
    }

    /**
     * Depth-first walk: a shown TextView adds its text and is not searched further, and a
     * ViewGroup only recurses into its children. A TextView that is not shown is skipped, so text
     * set on a gone view never counts.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private List<String> listTexts() {
        List<String> out = new ArrayList<>();
        texts(list(), out);
        return out;
    }

    private boolean listShows(String text) {
        // Re-reads the whole list on each poll, so rows that arrive later from a network answer
        // are still found; the result is false if the text never shows within idleUntil's wait.
        return TestSupport.idleUntil(() -> listTexts().contains(text));
    }

    /** The row whose stock reads yq ("剩余n/m"). */
    private View row(String yq) {
        // Only rows attached to the RecyclerView are searched, so a row scrolled out of view is
        // not found; rows without tv_yq, such as an empty view, are passed over by the null check.
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView stock = list.getChildAt(i).findViewById(R.id.tv_yq);
            if (stock != null && yq.equals(stock.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The message lists every visible text, so a failing test shows what the list held
        // instead.
        throw new AssertionError("no row " + yq + " in " + listTexts());
    }

    private DialogFragment openGiftDialog() {
        lws.findViewById(R.id.tv_lws_gift).performClick();
        // Both conditions are needed: the dialog is added by a fragment transaction that only runs
        // when the paused looper idles, and getView stays null until its view is created.
        assertTrue(TestSupport.idleUntil(() -> dialog() != null && dialog().getView() != null));
        return dialog();
    }

    private DialogFragment dialog() {
        // The tag must match the one the screen uses when it shows the dialog; returns null once
        // the dialog is dismissed, which the filter tests rely on.
        return (DialogFragment) lws.getFragmentManager().findFragmentByTag("base_bottom_dialog");
    }

    private void pickGift(DialogFragment dialog, int index) {
        RecyclerView gifts = dialog.getView().findViewById(R.id.recyclerView);
        // The index counts the attached children of the gift list, so it matches an item's
        // position only while every gift is laid out; idling afterwards runs the work the click
        // posts.
        gifts.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the third gift (香薰蜡烛, only task 106 open) and confirms it. */
    private void filterByCandles() {
        // Waiting for the unfiltered list first matters: without it, the later check that "剩余6/20"
        // is gone could pass before that row had ever appeared.
        assertTrue(listShows("剩余6/20"));
        DialogFragment dialog = openGiftDialog();
        pickGift(dialog, 2);
        // iv_share is the dialog's confirm button; with a gift picked it dismisses the dialog and
        // reloads the list for that gift.
        dialog.getView().findViewById(R.id.iv_share).performClick();
        assertTrue(TestSupport.idleUntil(() -> dialog() == null && !listTexts().contains("剩余6/20")));
        assertTrue(listShows("剩余12/15"));
    }

    private static void swipeDown(View view) {
        // Builds one drag gesture from shared timestamps: down at y=10, moves to y=200 and then
        // y=400 over 100 ms, and lifts at y=400, for 390 px of downward travel.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void openTasksShowPricesAndStockWithoutSoldOutOnes() {
        open(true);
        // Waits for one known stock text, then takes a single snapshot so every assertion reads
        // the same state of the list.
        assertTrue(listShows("剩余6/20"));
        List<String> texts = listTexts();
        assertTrue(texts.contains("不锈钢保温杯"));
        assertTrue(texts.contains("实拍￥59.90"));
        assertTrue(texts.contains("/返款￥59.90"));
        assertTrue(texts.contains("￥39.00"));
        assertTrue(texts.contains("剩余12/15"));
        assertTrue(texts.contains("剩余8/10"));
        // "实拍￥49.00" belongs to the task the test name calls sold out, so its absence shows that
        // such tasks are left out of the open list.
        assertFalse(texts.contains("实拍￥49.00"));
    }

    /** Made again by the system (a turn of the screen): the open tasks show again. */
    @Test
    public void madeAgainItShowsTheOpenTasks() {
        TestSupport.logIn("13800000001", "123456");
        // recreate() destroys the activity and builds a new one as a configuration change would;
        // get() then returns the new instance, which the list check reads.
        lws = Robolectric.buildActivity(LwsActivity.class).setup().recreate().get();
        assertTrue(listShows("剩余6/20"));
    }

    @Test
    public void upcomingTasksCountDownToTheirStart() {
        open(true);
        // Switches to the upcoming tab; from here on list() returns the other child of
        // fl_lws_list.
        lws.findViewById(R.id.tv_lws_soon).performClick();
        assertTrue(listShows("剩余10/10"));
        TextView countdown = row("剩余10/10").findViewById(R.id.tv_end_time);
        String before = countdown.getText().toString();
        // The countdown must read "剩余" followed by two-digit hours, minutes and seconds; the text
        // is passed as the failure message.
        assertTrue(before, before.matches("剩余\\d\\d:\\d\\d:\\d\\d"));
        // Advancing the paused looper's clock by 3 seconds runs the countdown's delayed updates,
        // so the text has to differ from what it read before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, countdown.getText().toString());
        // The open tab's stock is missing, which proves list() reads the shown upcoming list
        // rather than the hidden open one.
        assertFalse(listTexts().contains("剩余6/20"));
    }

    @Test
    public void listsWithoutGiftSessionShowTheEmptyView() {
        open(false);
        // Without a login, the list shows its empty-view text "暂无任务" instead of rows.
        assertTrue(listShows("暂无任务"));
    }

    @Test
    public void grabbingAnOpenTaskMakesAnOrderToPlace() {
        // Uses a different account from the other tests; the grab below takes one place, so task
        // 108's stock goes from 2/3 to 1/3 for any later reader.
        TestSupport.logIn("13800000008", "123456");
        lws = Robolectric.buildActivity(LwsActivity.class).setup().get();
        assertTrue(listShows("剩余2/3"));
        row("剩余2/3").performClick();
        ProductDetailsActivity details = GiftScreens.start(ProductDetailsActivity.class, GiftScreens.next(lws, ProductDetailsActivity.class));
        assertTrue(Screens.shows(details.getWindow().getDecorView(), "头戴式降噪蓝牙耳机"));
        assertTrue(Screens.texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("礼品：蓝牙耳机", "剩余2/3", "实拍价：129.00元")));
        details.findViewById(R.id.tv_grab).performClick();
        // A successful grab finishes the details screen and then starts the gift-detail screen for
        // the new order.
        assertTrue(TestSupport.idleUntil(details::isFinishing));
        Intent order = GiftScreens.next(details, GiftDetailActivity.class);
        assertEquals("108", order.getStringExtra("taskId"));
        // parseInt throws NumberFormatException when the orderId is not a plain integer, and that
        // fails the test.
        int orderId = Integer.parseInt(order.getStringExtra("orderId"));
        Orders orders = Orders.open("13800000008");
        assertTrue(orders.shows(orderId));
        orders.tab("待操作");
        assertTrue(orders.shows(orderId));
        // A freshly built activity loads the list again, and it must now show one place fewer, 2/3
        // becoming 1/3.
        lws = Robolectric.buildActivity(LwsActivity.class).setup().get();
        assertTrue(listShows("剩余1/3"));
    }

    @Test
    public void grabbingWithNoPlaceLeftSaysSo() {
        open(true);
        // Starts the details screen directly for task 103, whose places are all taken; unlike a
        // successful grab, the refusal only shows a toast and the screen stays open.
        ProductDetailsActivity details = GiftScreens.start(ProductDetailsActivity.class, "taskId", "103", "giftId", "1");
        details.findViewById(R.id.tv_grab).performClick();
        assertTrue(TestSupport.awaitToast("名额已抢完，下次早点来哦"));
        assertFalse(details.isFinishing());
    }

    @Test
    public void preparingTaskAsksToWait() {
        open(true);
        assertTrue(listShows("剩余8/10"));
        row("剩余8/10").performClick();
        // The toast is read right away, without idling, so it must come from the click itself; no
        // screen is started for a task that is still being prepared.
        assertEquals("礼品准备中，请稍等", TestSupport.latestToast());
        assertNull(shadowOf(lws).getNextStartedActivity());
    }

    @Test
    public void upcomingTaskIsNotOpenYet() {
        open(true);
        lws.findViewById(R.id.tv_lws_soon).performClick();
        assertTrue(listShows("剩余10/10"));
        row("剩余10/10").performClick();
        assertEquals("未到开抢时间，请稍等", TestSupport.latestToast());
        assertNull(shadowOf(lws).getNextStartedActivity());
    }

    @Test
    public void pickingAGiftShowsAndChecksIt() {
        open(true);
        DialogFragment dialog = openGiftDialog();
        RecyclerView gifts = dialog.getView().findViewById(R.id.recyclerView);
        // The dialog lists exactly three gifts; pickGift's index 2 is the candle gift used by
        // filterByCandles.
        assertEquals(3, gifts.getChildCount());
        pickGift(dialog, 1);
        assertEquals("蓝牙耳机", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        GradientDrawable checked = (GradientDrawable) gifts.getChildAt(1).findViewById(R.id.ll_bg).getBackground();
        GradientDrawable unchecked = (GradientDrawable) gifts.getChildAt(0).findViewById(R.id.ll_bg).getBackground();
        // getColor returns the drawable's ColorStateList, and its default colour tells the checked
        // fill from the unchecked one.
        assertEquals(0xFFFF4973, checked.getColor().getDefaultColor());
        assertEquals(0xFFEEEEEE, unchecked.getColor().getDefaultColor());
    }

    @Test
    public void confirmingNeedsAGiftAndThenFiltersTheOpenList() {
        open(true);
        assertTrue(listShows("剩余6/20"));
        DialogFragment dialog = openGiftDialog();
        dialog.getView().findViewById(R.id.iv_share).performClick();
        // Confirming with no gift chosen only shows a toast; the dialog stays added, so the user
        // can still pick one.
        assertEquals("请先选择礼物", TestSupport.latestToast());
        assertTrue(dialog.isAdded());
        // Closing first matters: filterByCandles opens its own dialog and waits for one to exist,
        // and then expects it to be gone after confirming.
        dialog.getView().findViewById(R.id.iv_close).performClick();
        filterByCandles();
        assertTrue(listTexts().contains("香薰蜡烛"));
        assertFalse(listTexts().contains("不锈钢保温杯"));
    }

    @Test
    public void refreshKeepsTheGiftFilter() {
        open(true);
        filterByCandles();
        // The search starts inside fl_lws_list, so it returns the first swipe_refresh found among
        // the list pages.
        SwipeRefreshLayout swipe = lws.findViewById(R.id.fl_lws_list).findViewById(R.id.swipe_refresh);
        swipeDown(swipe);
        // The layout is refreshing right after the gesture and stops only once the reload
        // finishes; the list must still be filtered to the candle task afterwards.
        assertTrue(swipe.isRefreshing());
        assertTrue(TestSupport.idleUntil(() -> !swipe.isRefreshing()));
        assertTrue(listTexts().contains("剩余12/15"));
        assertFalse(listTexts().contains("剩余6/20"));
    }

    @Test
    public void closingTheGiftDialogClearsTheFilter() {
        open(true);
        filterByCandles();
        DialogFragment dialog = openGiftDialog();
        // Reopening the dialog shows the gift that was confirmed before as its title.
        assertEquals("香薰蜡烛", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        dialog.getView().findViewById(R.id.iv_close).performClick();
        // Closing the dialog with a filter active clears the filter and reloads, so the unfiltered
        // stock shows again and the dialog is gone.
        assertTrue(listShows("剩余6/20"));
        assertNull(dialog());
    }
}
