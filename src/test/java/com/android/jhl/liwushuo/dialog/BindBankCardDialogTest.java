/*
 * Exercises the bank-card bottom sheet reached from the withdrawal form. open logs in, starts
 * ApplicationForWithdrawalActivity with type "1", waits for its balance line, and taps the card
 * row. It then waits until the fragment tagged "base_bottom_dialog" has a view and stores that
 * view in sheet. The type, submit, pickBank and fill helpers all act on sheet, so open must run
 * before any of them. Three accounts are used: one with a card already bound, one that never
 * binds, and one that completes a binding with the code sent by SMS.
 */
package com.android.jhl.liwushuo.dialog;

import static com.android.jhl.liwushuo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.Screens;
import com.android.jhl.liwushuo.commission.ApplicationForWithdrawalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The bank-card sheet, opened from "我要提现" by the card row. 1002 never binds; 1003 binds once. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BindBankCardDialogTest {

    private ApplicationForWithdrawalActivity screen;
    /**
     * The sheet's root view is kept for the test's lifetime. Every field lookup in the helpers
     * goes through it.
     */
    private View sheet;
    /**
     * Requests recorded from just after login. The binding test passes this list to allHttps to
     * cover both the screen and the sheet.
     */
    private List<String> urls;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    private void open(String phone, String pwd) {
        TestSupport.logIn(phone, pwd);
        urls = TestSupport.watchRequests();
        screen = Robolectric.buildActivity(ApplicationForWithdrawalActivity.class, new Intent().putExtra("type", "1")).setup().get();
        // The balance text starting with "余额：" shows the form has loaded, so the click on the card
        // row lands on a filled screen.
        assertTrue(TestSupport.idleUntil(() -> text(screen.getWindow().getDecorView(), R.id.tv_count1).startsWith("余额：")));
        screen.findViewById(R.id.ll_see).performClick();
        // The sheet is shown through a fragment transaction, so the fragment and its view exist
        // only after the looper runs. The null check keeps getView from being called on a missing
        // fragment.
        assertTrue(TestSupport.idleUntil(() -> dialog() != null && dialog().getView() != null));
        sheet = dialog().getView();
    }

    /**
     * Returns null once the sheet has been dismissed and removed. closeDismissesTheSheet and the
     * binding test rely on this.
     */
    private DialogFragment dialog() {
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag("base_bottom_dialog");
    }

    /**
     * Writes the text directly, with no focus change or key events.
     */
    private void type(int id, String value) {
        ((TextView) sheet.findViewById(id)).setText(value);
    }

    /**
     * Returns the latest toast so a synchronous validation message can be asserted right after the
     * click. Answers from the server are awaited with awaitToast instead.
     */
    private String submit() {
        sheet.findViewById(R.id.tv_submit).performClick();
        return TestSupport.latestToast();
    }

    /**
     * Screens.pick returns whether the pick succeeded. Callers wrap it in idleUntil because the
     * bank list comes from the server and a pick can only succeed once the list is there.
     */
    private boolean pickBank(int position) {
        return Screens.pick(sheet.findViewById(R.id.ed_bankDeposit), position);
    }

    /**
     * Fills everything except the bank and the SMS code. The card number is typed twice with the
     * same value so the repeat check passes.
     */
    private void fill(String phone) {
        type(R.id.ed_name, "李四");
        type(R.id.ed_bankCard, "6217000011112222");
        type(R.id.ed_bankCard2, "6217000011112222");
        type(R.id.ed_phone, phone);
        type(R.id.ed_idNumber, "110101199202023456");
    }

    @Test
    public void boundCardIsShownLocked() {
        open("13800000001", "123456");
        assertEquals("张小菜", text(sheet, R.id.ed_name));
        assertEquals("中国工商银行", text(sheet, R.id.ed_bankDeposit));
        assertEquals("6222020200112233445", text(sheet, R.id.ed_bankCard));
        assertEquals("110101199001011234", text(sheet, R.id.ed_idNumber));
        assertEquals("13800000001", text(sheet, R.id.ed_phone));
        // A bound card is read-only: its fields take no focus, and both the code row and the
        // submit button are gone.
        assertFalse(sheet.findViewById(R.id.ed_name).isFocusableInTouchMode());
        assertEquals(View.GONE, sheet.findViewById(R.id.rl_code).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_submit).getVisibility());
        // Clicking the bank field must open no dialog. The latest dialog before and after the
        // click is compared, so any new dialog would fail the equality.
        Dialog before = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ed_bankDeposit).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void smsCodeNeedsAPhoneNumberAndCountsDown() throws Exception {
        open("13800000002", "222222");
        sheet.findViewById(R.id.tv_getCode).performClick();
        assertEquals("请输入银行预留手机号", TestSupport.latestToast());
        // The code button checks the phone first for emptiness and then for length. Here the
        // 7-digit "1380000" is refused before the 11-digit number is accepted and the code is
        // sent.
        type(R.id.ed_phone, "1380000");
        sheet.findViewById(R.id.tv_getCode).performClick();
        assertEquals("请输入11位手机号", TestSupport.latestToast());
        type(R.id.ed_phone, "13900000021");
        sheet.findViewById(R.id.tv_getCode).performClick();
        assertTrue(TestSupport.awaitToast("已发送"));
        // The pattern accepts 50 to 59 seconds, so a few ticks may pass between the send and this
        // check.
        assertTrue(TestSupport.idleUntil(() -> text(sheet, R.id.tv_getCode).matches("倒计时5\\d秒")));
        // A non-null code for the number shows the server really issued one.
        assertNotNull(Screens.smsCode("13900000021"));
    }

    @Test
    public void bankIsPickedFromTheList() {
        open("13800000002", "222222");
        assertTrue(TestSupport.idleUntil(() -> pickBank(1)));
        assertEquals("中国建设银行", text(sheet, R.id.ed_bankDeposit));
    }

    @Test
    public void everyFieldIsChecked() {
        open("13800000002", "222222");
        assertEquals("请输入持卡人姓名", submit());
        type(R.id.ed_name, "李四");
        assertEquals("请选择银行", submit());
        assertTrue(TestSupport.idleUntil(() -> pickBank(0)));
        assertEquals("请输入银行卡号", submit());
        type(R.id.ed_bankCard, "6217000011112222");
        assertEquals("二次输入的卡号不一致", submit());
        type(R.id.ed_bankCard2, "6217000011112222");
        assertEquals("请输入银行预留手机号", submit());
        type(R.id.ed_phone, "1390000");
        assertEquals("请输入11位手机号", submit());
        type(R.id.ed_phone, "13900000022");
        assertEquals("请输入身份证号", submit());
        type(R.id.ed_idNumber, "11010119920202");
        assertEquals("请输入18位身份证号", submit());
        type(R.id.ed_idNumber, "110101199202023456");
        assertEquals("请输入短信验证码", submit());
        type(R.id.ed_code, "000000");
        // A wrong code passes every local check and is refused by the server. The toast is
        // therefore awaited, and the sheet must stay added.
        submit();
        assertTrue(TestSupport.awaitToast("验证码错误"));
        assertTrue(dialog().isAdded());
    }

    /** Binding with the code the phone received: the sheet closes and the screen shows the new card. */
    @Test
    public void bindingWithTheSmsCodeShowsTheCard() throws Exception {
        open("13800000003", "333333");
        // Before binding, the screen's card field shows the prompt text.
        assertEquals("点击设置银行卡", text(screen.getWindow().getDecorView(), R.id.tv_idCard));
        assertTrue(TestSupport.idleUntil(() -> pickBank(3)));
        fill("13900000023");
        sheet.findViewById(R.id.tv_getCode).performClick();
        assertTrue(TestSupport.awaitToast("已发送"));
        // The code the server issued for this phone is typed, so the bind succeeds.
        type(R.id.ed_code, Screens.smsCode("13900000023"));
        submit();
        assertTrue(TestSupport.awaitToast("银行卡绑定成功!"));
        assertTrue(TestSupport.idleUntil(() -> dialog() == null));
        // After the sheet closes, the screen reloads and shows the new card number and the "点击查看"
        // label.
        assertTrue(TestSupport.idleUntil(() -> text(screen.getWindow().getDecorView(), R.id.tv_idCard).equals("6217000011112222")));
        assertEquals("点击查看", text(screen.getWindow().getDecorView(), R.id.tv_see));
        assertTrue(TestSupport.allHttps(urls));
        // Runs the main-looper tasks that fall due within the next two seconds before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void closeDismissesTheSheet() {
        open("13800000002", "222222");
        sheet.findViewById(R.id.tv_close).performClick();
        // The dismissal takes effect only when the looper runs, so idle comes before the null
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog());
    }
}
