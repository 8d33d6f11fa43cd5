/*
 * setUp logs in, builds GroupCommissionActivity and waits until its list shows "上级佣金", so every
 * test starts from a loaded list. row() finds an attached row by the text of its commissionType
 * label. Commission rows show an order number and withdrawal rows a work-order number, and each
 * row's tv_copy puts that number on the clipboard. The tests check the listed entries, a
 * pull-to-refresh reload, and what the copy buttons place on the clipboard.
 */
package com.android.jhl.liwushuo.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** "佣金明细" (reward account, type "3") has no caller: started by Intent for user 1001. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupCommissionActivityTest {

    private GroupCommissionActivity screen;
    /**
     * Only rows attached to this RecyclerView can be found by row().
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        TestSupport.logIn("13800000001", "123456");
        screen = Robolectric.buildActivity(GroupCommissionActivity.class, new Intent()).setup().get();
        list = screen.findViewById(R.id.recyclerView);
        // Waiting here means no test reads the list before its first answer has arrived.
        assertTrue(Screens.shows(list, "上级佣金"));
    }

    /** The row whose label reads label. */
    private View row(String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The null check passes over children without a commissionType label instead of
            // failing on them.
            TextView type = list.getChildAt(i).findViewById(R.id.commissionType);
            if (type != null && label.equals(type.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // A missing label fails at once instead of returning null to the caller.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void showsCommissionsAndWithdrawals() {
        List<String> texts = Screens.texts(list);
        assertTrue(texts.contains("淘宝订单号：230001000302"));
        assertTrue(texts.contains("+￥1.50"));
        assertTrue(texts.contains("上上级佣金"));
        assertTrue(texts.contains("合伙人佣金"));
        assertTrue(texts.contains("晒图佣金"));
        assertTrue(texts.contains("佣金提现"));
        assertTrue(texts.contains("工单号：2"));
        assertTrue(texts.contains("-￥20.00"));
    }

    @Test
    public void pullingDownReloads() {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swiperefresh);
        TestSupport.pull(swipe, 400);
        assertTrue(swipe.isRefreshing());
        assertTrue(TestSupport.idleUntil(() -> !swipe.isRefreshing()));
        assertTrue(Screens.texts(list).contains("上级佣金"));
    }

    @Test
    public void theShownNumberIsCopied() {
        // Copying a commission row puts the order number on the clipboard without its label,
        // "230001000302"; the toast is read at once.
        row("上级佣金").findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功！", TestSupport.latestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("230001000302", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        View withdrawal = row("佣金提现");
        withdrawal.findViewById(R.id.tv_copy).performClick();
        // For the withdrawal row, "工单号：" plus the copied text must equal the row's tv_phone text,
        // so the copy is that text without its prefix.
        assertEquals(((TextView) withdrawal.findViewById(R.id.tv_phone)).getText().toString(), "工单号：" + clipboard.getPrimaryClip().getItemAt(0).getText());
    }
}
