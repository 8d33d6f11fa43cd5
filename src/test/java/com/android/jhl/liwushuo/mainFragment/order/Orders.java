package com.android.jhl.liwushuo.mainFragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.LwsActivity;
import com.android.jhl.liwushuo.mainFragment.MyOrderFragment;
import com.android.jhl.liwushuo.model.OrderListModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The gift part's orders page as a user reaches it: log in, open the gift part, tap 订单. */
public final class Orders {
    public final ActivityController<LwsActivity> controller;
    public final LwsActivity lws;

    private Orders(ActivityController<LwsActivity> controller) {
        this.controller = controller;
        lws = controller.get();
    }

    /** Logs in as this phone's user (password 123456) and shows the orders page on its first tab. */
    public static Orders open(String phone) {
        // currentTab is static, so a tab chosen in one test carries into the next; reset it so the
        // page opens on the first tab.
        MyOrderFragment.currentTab = 0;
        TestSupport.logIn(phone, "123456");
        Orders orders = new Orders(Robolectric.buildActivity(LwsActivity.class).setup());
        // Tapping the order entry only queues the page; the pager builds it when the main looper
        // runs, hence the wait below.
        orders.lws.findViewById(R.id.tv_lws_order).performClick();
        assertTrue(TestSupport.idleUntil(() -> orders.list() != null));
        return orders;
    }

    /** Taps the status tab with this title. */
    public void tab(String title) {
        ViewGroup tabs = lws.findViewById(R.id.tablayout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child of the tab layout is taken to be a TextView; any other child would throw
            // ClassCastException here.
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The order list on show. */
    public RecyclerView list() {
        ViewGroup pager = lws.findViewById(R.id.in_viewpager);
        // Null rather than an exception while the pager has no page yet, so idleUntil can keep
        // polling.
        return pager == null || pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.recyclerView);
    }

    /** The status list on show. */
    public OrderListFragment page() {
        for (android.app.Fragment f : MyOrderFragment.instance.getChildFragmentManager().getFragments()) {
            // The child manager also holds the other tabs' lists. Only the one whose view hangs in
            // a parent is on show.
            if (f.isAdded() && !f.isDetached() && f.getView() != null && f.getView().getParent() != null) {
                return (OrderListFragment) f;
            }
        }
        return null;
    }

    private int index(int orderId) {
        List<OrderListModel.DataBean.ListBean> data = page().listArray;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == orderId) {
                return i;
            }
        }
        // -1 when the order is not in the data.
        return -1;
    }

    /** Whether the list on show has this order, after its answer has been handled. */
    public boolean shows(int orderId) {
        // Having the order in the data is not enough: its row must be laid out too. Position in
        // the data is taken as child index, so for index 3 at least 4 children are needed.
        return TestSupport.idleUntil(() -> index(orderId) >= 0 && list().getChildCount() > index(orderId));
    }

    /** Whether the list on show has lost this order (within the wait). */
    public boolean gone(int orderId) {
        // A null page, as during a tab switch, counts as not gone, so a missing page never passes.
        return TestSupport.idleUntil(() -> page() != null && index(orderId) < 0);
    }

    /** The row of this order, once the list shows it. */
    public View row(int orderId) {
        assertTrue("no order " + orderId, shows(orderId));
        return list().getChildAt(index(orderId));
    }

    /** Taps a view of the order's row. */
    public void tap(int orderId, int viewId) {
        View view = row(orderId).findViewById(viewId);
        // performClick works on hidden views too; this keeps a test from tapping what a user could
        // not see.
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started next (asserting its class), built as the system would. */
    public static <T extends Activity> T follow(Class<T> type) {
        return follow(started(type));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            // Needs an explicit intent, since getComponent() is read without a null check.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the app started next, which must be for this class. */
    public static Intent started(Class<?> type) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets time pass, e.g. past a double-tap guard or a countdown. */
    public static void wait(int millis) {
        // Advances the paused main looper's clock and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Expects a clip to be present; an empty clipboard throws here.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    public static void setClip(String text) {
        com.android.jhl.liwushuo.utils.AppUtils.setPrimaryClip(RuntimeEnvironment.getApplication(), text);
    }
}
