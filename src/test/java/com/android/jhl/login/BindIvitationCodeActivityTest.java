/*
 * Exercises the invite-code step of a QQ sign-up. setUp starts the screen with the sign-up extras,
 * and next types a code and taps next. A known code must finish the screen and start phone binding
 * carrying the code and the account. An empty or unknown code must be refused with the screen left
 * open.
 */
package com.android.jhl.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The invite-code step of a QQ sign-up, opened with the extras WelActivity passes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BindIvitationCodeActivityTest {

    private BindIvitationCodeActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        // These extras stand in for the QQ account. unionid and name must reach the phone-binding
        // screen, where name becomes the displayed name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindIvitationCodeActivity.class)
                .putExtra("type", "qq").putExtra("openid", "qq-open-9").putExtra("name", "小王")
                .putExtra("avatar", "http://shop.example/a.png").putExtra("unionid", "union-9");
        screen = Robolectric.buildActivity(BindIvitationCodeActivity.class, intent).setup().get();
    }

    /**
     * Sets the code field and taps next. The caller waits for any result.
     */
    private void next(String code) {
        ((TextView) screen.findViewById(R.id.et_one)).setText(code);
        screen.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void knownCodeOpensPhoneBindingWithTheAccount() {
        next("AB1002");
        // The screen finishes only after the code has been accepted, so waiting on isFinishing
        // covers the check.
        assertTrue(TestSupport.idleUntil(screen::isFinishing));
        Intent bind = shadowOf(screen).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("AB1002", bind.getStringExtra("inviteCode"));
        assertEquals("union-9", bind.getStringExtra("unionid"));
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        assertEquals("小王", ((TextView) phone.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyOrUnknownCodeIsRefused() {
        next("");
        // The empty-code toast is read without idling, so it is raised directly in the tap. The
        // unknown-code toast needs awaitToast.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        next("ZZ0000");
        assertTrue(TestSupport.awaitToast("邀请码不存在"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
