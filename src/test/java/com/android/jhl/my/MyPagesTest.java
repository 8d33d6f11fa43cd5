/*
 * Tests the settings pages that change the password and the phone number, and the two-tab order
 * screen. The settings tests log an account in through TestSupport and open SetActivity with no
 * extras. They click a row, build whatever screen it started, type into its fields and check the
 * server's toasts. The order test needs no server: it builds MyOrderActivity, finds its two
 * fragments by type and checks that the tab row switches which one is shown.
 */
package com.android.jhl.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.activity.SetActivity;
import com.android.jhl.fragments.MyOrderFragment;
import com.android.jhl.liwushuo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Settings rows and the shop's order pages (the "me" tab opens SetActivity and MyOrderActivity without extras). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyPagesTest {

    /**
     * Builds the screen a click started, whatever its class, by loading the class named in the
     * intent. It throws if nothing was started or if that class is not an Activity.
     */
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordChecksTheOldOne() throws Exception {
        // Only the two settings tests wait for the server; the order test runs without it.
        TestSupport.awaitServer();
        TestSupport.logIn("13800000006", "123456");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.txt_reset_psd).performClick();
        Activity password = next(set);
        assertEquals("修改密码", title(password));
        // A wrong old password with matching new ones reaches the server and is refused. Only the
        // old field is corrected before the second try; the new fields keep their text.
        type(password, R.id.et_oldpsd, "654321");
        type(password, R.id.et_newpsd_sure, "new666");
        type(password, R.id.et_newpsd_sure1, "new666");
        password.findViewById(R.id.tv_setpsd).performClick();
        assertTrue(TestSupport.awaitToast("原密码错误"));
        type(password, R.id.et_oldpsd, "123456");
        password.findViewById(R.id.tv_setpsd).performClick();
        assertTrue(TestSupport.awaitToast("修改成功"));
        // Success closes the page, and the account must then log in with new666.
        assertTrue(password.isFinishing());
        TestSupport.logIn("13800000006", "new666");
    }

    @Test
    public void resetPhoneMovesTheAccountWithBothCodes() throws Exception {
        TestSupport.awaitServer();
        TestSupport.logIn("13800000007", "123456");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.txt_reset_phone).performClick();
        Activity phone = next(set);
        assertEquals("修改手机号", title(phone));
        // A code is requested for the current number first, then one for the number typed into
        // et_newpsd_sure.
        phone.findViewById(R.id.get_old_sms).performClick();
        assertTrue(TestSupport.idleUntil(() -> Screens.smsCode("13800000007") != null));
        type(phone, R.id.et_newpsd_sure, "13900000077");
        phone.findViewById(R.id.get_new_sms).performClick();
        assertTrue(TestSupport.idleUntil(() -> Screens.smsCode("13900000077") != null));
        // The old number's code goes in et_oldpsd and a wrong new code in et_newpsd_sure1, which
        // the server refuses. Only that field is then replaced with the real code.
        type(phone, R.id.et_oldpsd, Screens.smsCode("13800000007"));
        type(phone, R.id.et_newpsd_sure1, "12345");
        phone.findViewById(R.id.tv_setpsd).performClick();
        assertTrue(TestSupport.awaitToast("验证码错误"));
        type(phone, R.id.et_newpsd_sure1, Screens.smsCode("13900000077"));
        phone.findViewById(R.id.tv_setpsd).performClick();
        assertTrue(TestSupport.awaitToast("修改成功"));
        assertTrue(phone.isFinishing());
        // After the change the account logs in with the new number and its unchanged password.
        TestSupport.logIn("13900000077", "123456");
    }

    @Test
    public void ordersShowBothPagesByTab() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Runs pending main-looper work before the fragments are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are found by type; if one is missing, the view checks below throw.
        Fragment shop = null, valid = null;
        for (Fragment f : orders.getFragmentManager().getFragments()) {
            if (f instanceof MyOrderFragment) shop = f;
            if (f instanceof ValidOrderFragment) valid = f;
        }
        // The first tab starts on the shop's orders, with the other page's view hidden.
        assertTrue(shop.getView().isShown());
        assertFalse(valid.getView().isShown());
        // The second child of the tab row is the valid-orders tab. Clicking it and idling must
        // swap which page is shown.
        ViewGroup tabs = orders.findViewById(R.id.ll_tabs);
        assertEquals("有效订单", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(valid.getView().isShown());
        assertFalse(shop.getView().isShown());
    }
}
