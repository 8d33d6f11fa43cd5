/*
 * Exercises the appeal form for an order. open starts the form with orderId and waits for pending
 * calls so the appeal types are loaded. The type picker is a bottom dialog: openTypes taps the
 * type field and reads the dialog's list, and chooseType clicks a row in it. The last test files
 * an appeal with an image, then follows it through the order-detail screen into the appeal list.
 */
package com.android.jhl.liwushuo.question;

import static com.android.jhl.liwushuo.GiftScreens.awaitCalls;
import static com.android.jhl.liwushuo.GiftScreens.awaitPicture;
import static com.android.jhl.liwushuo.GiftScreens.awaitText;
import static com.android.jhl.liwushuo.GiftScreens.next;
import static com.android.jhl.liwushuo.GiftScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.GiftScreens;
import com.android.jhl.liwushuo.gift.GiftOrderCompletionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The appeal form, started as the task-detail screens start it (extra orderId), once the appeal types are in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppealQuestionActivityTest {

    /**
     * Set by open; every test calls open before touching it.
     */
    private AppealQuestionActivity form;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        TestSupport.logIn("13800000001", "123456");
    }

    /**
     * awaitCalls lets the type request finish, so the picker has all four entries when it is
     * opened.
     */
    private void open(String orderId) {
        form = GiftScreens.start(AppealQuestionActivity.class, "orderId", orderId);
        awaitCalls();
    }

    private ListView openTypes() {
        form.findViewById(R.id.tv_question).performClick();
        // The dialog only appears after the looper runs the click's work, so idle comes before
        // reading the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(com.vallelor.bottomdialog.R.id.listview);
    }

    private void chooseType(int position) {
        // A null view is passed; the position doubles as the item id.
        openTypes().performItemClick(null, position, position);
        // Idling lets the choice reach tv_question and close the dialog, which
        // choosingATypeShowsIt checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offersTheServersAppealTypes() {
        open("210");
        ListView types = openTypes();
        // The server supplies four types in order: index 0 is 商品问题, 2 is 物流问题 and 3 is 其他问题.
        assertEquals(4, types.getAdapter().getCount());
        assertEquals("商品问题", types.getAdapter().getItem(0).toString());
        assertEquals("其他问题", types.getAdapter().getItem(3).toString());
    }

    @Test
    public void choosingATypeShowsIt() {
        open("210");
        chooseType(2);
        assertEquals("物流问题", text(form, R.id.tv_question));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submitNeedsATypeAndADescription() {
        open("210");
        // Validation runs in order: the missing type is reported first, and only after a type is
        // chosen is the empty description reported. The form stays open throughout.
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.awaitToast("请选择问题类型"));
        chooseType(0);
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.awaitToast("请填写问题说明"));
        assertFalse(form.isFinishing());
    }

    /** The appeal with its image is filed; the order's detail then shows it under way and opens it. */
    @Test
    public void submitsAppealWithImage() throws Exception {
        open("210");
        chooseType(1);
        ((TextView) form.findViewById(R.id.et_desc)).setText("返款金额不对");
        GiftScreens.pick(form, form.findViewById(R.id.iv_upload), Uri.fromFile(GiftScreens.writeImage("proof.png")));
        assertTrue(awaitPicture(form.findViewById(R.id.iv_upload)));
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.awaitToast("申诉已提交，请耐心等待处理"));
        assertTrue(form.isFinishing());
        // The form reports RESULT_OK to whichever screen started it, besides finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // A fresh detail screen for the same order must now show the appeal as 申诉中.
        GiftOrderCompletionActivity order = GiftScreens.start(GiftOrderCompletionActivity.class, "orderId", "210", "taskId", "106");
        assertTrue(awaitText(order, R.id.tv_appeal, "申诉中"));
        order.findViewById(R.id.tv_appeal).performClick();
        // The list is built from the intent the detail screen actually started, so the extras it
        // passes are exercised too. That list must show one row with the filed text and a visible
        // image.
        AppealQuestionListActivity appeal = GiftScreens.start(AppealQuestionListActivity.class, next(order, AppealQuestionListActivity.class));
        RecyclerView rows = appeal.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.idleUntil(() -> rows.getChildCount() == 1));
        assertEquals("返款金额不对", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_img).getVisibility());
    }
}
