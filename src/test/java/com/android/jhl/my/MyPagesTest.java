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
import com.android.jhl.activity.SetActivity;
import com.android.jhl.fragments.MyOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Settings rows and the shop's order pages (the "me" tab opens SetActivity and MyOrderActivity without extras). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyPagesTest {

    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void settingsRowsOpenTheResetScreens() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.txt_reset_psd).performClick();
        Activity password = next(set);
        assertTrue(password instanceof ResetPasswordActivity);
        assertEquals("修改密码", title(password));
        password.findViewById(R.id.tv_left).performClick();
        assertTrue(password.isFinishing());
        set.findViewById(R.id.txt_reset_phone).performClick();
        Activity phone = next(set);
        assertTrue(phone instanceof ResetPhoneActivity);
        assertEquals("修改手机号", title(phone));
        phone.findViewById(R.id.tv_left).performClick();
        assertTrue(phone.isFinishing());
    }

    @Test
    public void ordersShowBothPagesByTab() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shop = null, valid = null;
        for (Fragment f : orders.getFragmentManager().getFragments()) {
            if (f instanceof MyOrderFragment) shop = f;
            if (f instanceof ValidOrderFragment) valid = f;
        }
        assertTrue(shop.getView().isShown());
        assertFalse(valid.getView().isShown());
        ViewGroup tabs = orders.findViewById(R.id.ll_tabs);
        assertEquals("有效订单", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(valid.getView().isShown());
        assertFalse(shop.getView().isShown());
    }
}
