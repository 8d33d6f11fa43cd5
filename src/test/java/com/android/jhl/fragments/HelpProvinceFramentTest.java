/*
 * Tests the article list behind the "学院" tab of MainActivity against the test server. It covers a
 * first page of 8 rows, a pull-up that adds 3 more, a pull-down that reloads the first page, a
 * lost page asked for again, a page arriving after the app closes, and the end-of-list toast. The
 * activity controller is kept so a test can drive the lifecycle through to destroy.
 */
package com.android.jhl.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.jhl.MainActivity;
import com.android.jhl.R;
import com.android.jhl.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HelpProvinceFramentTest {

    private ActivityController<MainActivity> app;
    private View refresh;
    private RecyclerView list;

    /** Opens the app's "学院" tab and waits for its first page of articles. */
    @Before
    public void openTab() throws Exception {
        TestSupport.awaitServer();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        // Clicks every tab whose label matches. The list is looked up on the activity only after
        // the tab has been selected.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("学院".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        list = main.findViewById(R.id.commuitity_list);
        // The pull gestures go to the list's parent, the refresh layout.
        refresh = (View) list.getParent();
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 8));
    }

    private String title(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    private void pullUp() {
        list.scrollBy(0, 100000);
        TestSupport.pull(refresh, -300);
    }

    @Test
    public void pullDownReloadsTheFirstPage() {
        assertEquals("新手入门：如何领券下单", title(0));
        pullUp();
        // One more page takes the list from 8 to 8 + 3 = 11 rows.
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 11));
        list.scrollBy(0, -100000);
        // A positive distance pulls downward, which reloads from the first page, so the count
        // falls back to 8.
        TestSupport.pull(refresh, 300);
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 8));
        assertEquals("新手入门：如何领券下单", title(0));
    }

    /** A next page that does not come stops the spinner; the next pull asks for that page again. */
    @Test
    public void aLostPageIsAskedForAgain() throws Exception {
        AtomicBoolean lose = new AtomicBoolean(true);
        // Only the first getArticleList request makes the predicate true; after that the flag
        // stays false for every later request.
        TestSupport.watchShopRequests(url -> url.contains("getArticleList") && lose.getAndSet(false));
        assertTrue(TestSupport.idleUntil(() -> {
            pullUp();
            return list.getChildCount() == 11;
        }));
        assertFalse(lose.get());
    }

    /** A page that comes after the app has closed is dropped. */
    @Test
    public void aPageAfterClosingIsDropped() {
        pullUp();
        // The activity is destroyed while the requested page may still be in flight.
        app.pause().stop().destroy();
        int[] turns = {0};
        // The lambda turns true on its tenth evaluation, so the looper is idled ten times. There
        // is no assertion, so the test passes as long as nothing throws.
        TestSupport.idleUntil(() -> ++turns[0] == 10);
    }

    @Test
    public void pullUpAppendsPagesUntilAllLoaded() {
        pullUp();
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 11));
        assertEquals("淘宝授权有什么用", title(8));
        assertEquals("团队收益说明", title(10));
        // A further pull after all 11 rows asks for more. The toast shows the list is complete,
        // and the row count stays at 11.
        pullUp();
        assertTrue(TestSupport.awaitToast("已加载全部"));
        assertEquals(11, list.getChildCount());
    }
}
