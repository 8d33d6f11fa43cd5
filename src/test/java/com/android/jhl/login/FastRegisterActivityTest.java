/*
 * Drives the second step of one-tap sign-up under Robolectric. Each test opens the screen with a
 * phone extra, on top of a WelActivity built the way the app's start builds it. It then types
 * passwords and an invite code, clicks register and checks toasts, stored session values and which
 * screens finish. With the looper paused, nothing posted to the main thread runs until a test
 * idles it, so every click is followed by an idle or a wait before any assertion.
 */
package com.android.jhl.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.jhl.MainActivity;
import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.common.SPUtils;
import com.android.jhl.liwushuo.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** One-tap sign-up's second step, opened as WelActivity opens it (server code 105 with the phone). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FastRegisterActivityTest {

    /**
     * Kept so the success test can check that registering also finishes this login screen, not
     * only the sign-up screen.
     */
    private WelActivity wel;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity is set up first and the intent it starts is reused, so WelActivity gets the
        // same extras as when the app opens it.
        wel = Robolectric.buildActivity(WelActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private FastRegisterActivity open(String phone) {
        Intent intent = new Intent(wel, FastRegisterActivity.class).putExtra("phone", phone);
        // Built with wel as the intent's context; the phone extra is what the screen must show in
        // its phone field.
        return Robolectric.buildActivity(FastRegisterActivity.class, intent).setup().get();
    }

    private static void fill(FastRegisterActivity screen, String pwd, String again, String invite) {
        ((TextView) screen.findViewById(R.id.et_psw)).setText(pwd);
        ((TextView) screen.findViewById(R.id.et_pswtwo)).setText(again);
        ((TextView) screen.findViewById(R.id.et_four)).setText(invite);
        // Every call overwrites all three fields before clicking, so each call in a test checks
        // one combination on its own.
        screen.findViewById(R.id.tv_register).performClick();
        // Runs what the click posted to the paused main looper, so local validation toasts are
        // there to read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpWithInviteCodeLogsInAndClosesBothScreens() {
        FastRegisterActivity screen = open("13900000010");
        assertEquals("13900000010", ((TextView) screen.findViewById(R.id.et_one)).getText().toString());
        fill(screen, "abc123", "abc123", "AB1001");
        assertTrue(TestSupport.awaitToast("登录成功"));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        // The screens are asserted finished only after 300 ms of looper time, so closing may be
        // posted with a delay of up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(screen.isFinishing());
        assertTrue(wel.isFinishing());
        // The uid kept in SPUtils must match the user id AppUtils reports, so both stores hold the
        // same account after sign-up.
        String uid = SPUtils.getStringData(screen, "uid", "");
        assertEquals(uid, AppUtils.getJUserId(screen));
        assertTrue(!AppUtils.getToken(screen).isEmpty());
    }

    @Test
    public void signUpChecksPasswordsAndInviteField() {
        FastRegisterActivity screen = open("13900000011");
        // The checks run in order: an empty password is reported first, then an empty
        // confirmation, then a mismatch. The invite code comes only after these, as the empty
        // invite field in the first three calls shows.
        fill(screen, "", "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fill(screen, "abc123", "", "");
        assertEquals("请输再次确认", ShadowToast.getTextOfLatestToast());
        fill(screen, "abc123", "abc124", "");
        assertEquals("抱歉！两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // Five characters fail the invite length rule; with seven characters the next call's
        // message is the phone-format one instead.
        fill(screen, "abc123", "abc123", "12345");
        assertEquals("邀请码长度不能小于6位", ShadowToast.getTextOfLatestToast());
        fill(screen, "abc123", "abc123", "1234567");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // Six characters pass every local check, so this call reaches the server; its refusal is
        // awaited and the screen stays open.
        fill(screen, "abc123", "abc123", "ZZ9999");
        assertTrue(TestSupport.awaitToast("邀请码不存在"));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        FastRegisterActivity screen = open("13900000012");
        // The title is checked first, then the tv_left button alone must finish the screen, with
        // no looper idling.
        assertEquals("绑定信息", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.tv_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
