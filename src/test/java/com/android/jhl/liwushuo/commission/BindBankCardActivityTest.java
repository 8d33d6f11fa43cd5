/*
 * Fills BindBankCardActivity's fields one at a time, and after each step submit() clicks tv_submit
 * and returns the newest toast, which names the next field still wrong. The check order is holder
 * name, ID number (18 characters), bank chosen from the list, card number, and reserved phone (11
 * digits). A card passed in extras opens read-only, with "修改" on the right of the navigation bar;
 * clicking it unlocks the fields and shows the submit button.
 */
package com.android.jhl.liwushuo.commission;

import static com.android.jhl.liwushuo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** "绑定银行卡" has no caller: started by Intent, empty or with a saved card in extras p1-p5 (name, bank, card, id, phone). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BindBankCardActivityTest {

    private BindBankCardActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(BindBankCardActivity.class, intent).setup().get();
    }

    /**
     * setText writes the field directly, with no key events, which is enough for the screen's
     * checks to read the value.
     */
    private void type(int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private String submit() {
        screen.findViewById(R.id.tv_submit).performClick();
        // The toast is read right after the click without idling, so this only suits messages the
        // screen shows itself; the success message is awaited separately.
        return TestSupport.latestToast();
    }

    private static Intent savedCard() {
        return new Intent().putExtra("p1", "张小菜").putExtra("p2", "中国工商银行").putExtra("p3", "6222020200112233445")
                .putExtra("p4", "110101199001011234").putExtra("p5", "13800000001");
    }

    @Test
    public void everyFieldIsCheckedThenTheCardIsBound() {
        TestSupport.logIn("13800000004", "123456");
        List<String> urls = TestSupport.watchRequests();
        open(new Intent());
        assertEquals("请输入持卡人姓名", submit());
        type(R.id.ed_name, "王五");
        assertEquals("请输入身份证号", submit());
        type(R.id.ed_idNumber, "1101011993");
        // "1101011993" has 10 characters, so the ID check now fails on length instead of
        // emptiness.
        assertEquals("请输入18位身份证号", submit());
        type(R.id.ed_idNumber, "110101199303033456");
        assertEquals("请选择银行", submit());
        // Screens.pick returns false and closes the list while it has too few items, so idleUntil
        // keeps reopening it until the banks have loaded and item 2, "中国农业银行", is clicked.
        assertTrue(TestSupport.idleUntil(() -> Screens.pick(screen.findViewById(R.id.ed_bankDeposit), 2)));
        assertEquals("中国农业银行", text(screen.getWindow().getDecorView(), R.id.ed_bankDeposit));
        assertEquals("请输入银行卡号", submit());
        type(R.id.ed_bankCard, "6228480000111122");
        assertEquals("请输入银行预留手机号", submit());
        type(R.id.ed_phone, "1380000");
        // A 7-digit phone number fails the 11-digit length check.
        assertEquals("请输入11位手机号", submit());
        type(R.id.ed_phone, "13800000004");
        submit();
        assertTrue(TestSupport.awaitToast("银行卡绑定成功"));
        assertTrue(screen.isFinishing());
        // The screen finishes with result code 0, the value of Activity.RESULT_CANCELED.
        assertEquals(0, shadowOf(screen).getResultCode());
        assertTrue(TestSupport.allHttps(urls));
    }

    @Test
    public void savedCardIsLockedUntilModify() {
        TestSupport.logIn("13800000001", "123456");
        open(savedCard());
        assertEquals("张小菜", text(screen.getWindow().getDecorView(), R.id.ed_name));
        assertEquals("13800000001", text(screen.getWindow().getDecorView(), R.id.ed_phone));
        // A saved card sets the right text to "修改", hides submit and makes the card field
        // unfocusable by touch; clicking "修改" clears the text and reverses both.
        assertEquals("修改", screen.navigationBar.rightTV.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_submit).getVisibility());
        assertFalse(screen.findViewById(R.id.ed_bankCard).isFocusableInTouchMode());
        screen.navigationBar.rightTV.performClick();
        assertEquals("", screen.navigationBar.rightTV.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_submit).getVisibility());
        assertTrue(screen.findViewById(R.id.ed_bankCard).isFocusableInTouchMode());
    }

    @Test
    public void bankListOpensOnlyWhenEditable() {
        TestSupport.logIn("13800000001", "123456");
        open(savedCard());
        // If the same dialog is still the latest after the click, no bank list was opened on the
        // locked screen.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.ed_bankDeposit).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        screen.navigationBar.rightTV.performClick();
        // After unlocking, the bank list opens and item 3 is "招商银行".
        assertTrue(TestSupport.idleUntil(() -> Screens.pick(screen.findViewById(R.id.ed_bankDeposit), 3)));
        assertEquals("招商银行", text(screen.getWindow().getDecorView(), R.id.ed_bankDeposit));
    }
}
