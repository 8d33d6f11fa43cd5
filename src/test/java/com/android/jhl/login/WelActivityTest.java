/*
 * Covers the login screen and the screens it opens: the first-run agreement and fields prefilled
 * from saved values. It also covers password login against the test server, local and server-side
 * refusals, the WeChat button without its client, the register, recovery, privacy and terms links,
 * and full SMS-code sign-up and password recovery. Each screen is built from the intent the
 * previous one started, read from Robolectric's queue of started activities, which hands out each
 * intent once. Local validation toasts are read straight after a click. Anything that waits on the
 * server goes through TestSupport.awaitToast or idleUntil, since the main looper is paused.
 */
package com.android.jhl.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.jhl.MainActivity;
import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.activity.AgreementActivity;
import com.android.jhl.activity.NewsActivity;
import com.android.jhl.common.SPUtils;
import com.android.jhl.liwushuo.Screens;
import com.android.jhl.liwushuo.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelActivityTest {

    /**
     * Application context used to seed and read the SPUtils and AppUtils values around the
     * screens.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        context = RuntimeEnvironment.getApplication();
    }

    /** The login screen as the start opens it: MainActivity finds no token and starts WelActivity over itself. */
    private WelActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails early if the first screen MainActivity starts is not WelActivity.
        assertEquals(WelActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WelActivity.class, next).setup().get();
    }

    /**
     * Only clicks and does not idle the looper. Callers read local toasts at once and await server
     * replies.
     */
    private void logIn(WelActivity wel, String phone, String pwd) {
        ((TextView) wel.findViewById(R.id.et_account)).setText(phone);
        ((TextView) wel.findViewById(R.id.et_psd)).setText(pwd);
        wel.findViewById(R.id.tv_login).performClick();
    }

    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing is queued, so tests can assert that no screen was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsAgreementUntilAccepted() {
        WelActivity wel = openLogin();
        // On first run the login screen itself starts AgreementActivity.
        Intent agreement = shadowOf(wel).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        screen.findViewById(R.id.tv_agree).performClick();
        assertTrue(screen.isFinishing());
        // Accepting stores true under the key "AgreementActivity".
        assertTrue(SPUtils.getBoolean(context, "AgreementActivity", false));
        // A second login screen built after acceptance starts nothing, so the agreement shows only
        // until it is accepted.
        assertNull(nextStarted(openLogin()));
    }

    @Test
    public void lastPhoneAndPasswordArePrefilled() {
        // Values saved under "phone" and "pwd" must come back in the two fields when the login
        // screen opens.
        SPUtils.saveStringData(context, "phone", "13800000002");
        SPUtils.saveStringData(context, "pwd", "222222");
        WelActivity wel = openLogin();
        assertEquals("13800000002", ((TextView) wel.findViewById(R.id.et_account)).getText().toString());
        assertEquals("222222", ((TextView) wel.findViewById(R.id.et_psd)).getText().toString());
    }

    @Test
    public void passwordLoginStoresBothSessionsAndReturnsToMain() throws Exception {
        WelActivity wel = openLogin();
        // Records shop request URLs so the loginPwd call can be checked for HTTPS afterwards.
        List<String> urls = TestSupport.watchShopRequests(url -> false);
        logIn(wel, "13800000001", "123456");
        assertTrue(TestSupport.awaitToast("登录成功"));
        assertTrue(TestSupport.allHttps(urls, "loginPwd"));
        // The login screen closes itself after success; idleUntil keeps the looper running until
        // it does.
        assertTrue(TestSupport.idleUntil(wel::isFinishing));
        // Account 13800000001 has uid 1001. The session must land both in SPUtils (uid, token) and
        // in AppUtils (token, user id).
        assertEquals("1001", SPUtils.getStringData(context, "uid", ""));
        assertFalse(SPUtils.getStringData(context, "token", "").isEmpty());
        assertFalse(AppUtils.getToken(context).isEmpty());
        assertEquals("1001", AppUtils.getJUserId(context));
        // Empties the queue of started screens, so the check below sees only what the fresh
        // MainActivity starts.
        while (nextStarted(wel) != null) {
            // screens started before the login are no concern here
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a session stored, a new MainActivity starts no screen at all.
        assertNull(nextStarted(main));
    }

    @Test
    public void loginRefusesBadPhoneAndWrongPassword() {
        WelActivity wel = openLogin();
        // Five digits fail the local phone check, whose toast is there right after the click. The
        // wrong password needs the server, so it is awaited.
        logIn(wel, "12345", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        logIn(wel, "13800000001", "wrong");
        assertTrue(TestSupport.awaitToast("密码错误"));
        // A refused login keeps the screen open and stores no token.
        assertFalse(wel.isFinishing());
        assertTrue(SPUtils.getStringData(context, "token", "").isEmpty());
    }

    @Test
    public void weChatLoginNeedsTheClient() {
        WelActivity wel = openLogin();
        wel.findViewById(R.id.tv_login_wx).performClick();
        // Without the WeChat client on the device, the click shows this toast at once.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenRegistrationTermsAndPasswordRecovery() {
        // Marks the agreement accepted so no AgreementActivity intent sits ahead of the ones each
        // link starts.
        SPUtils.saveBoolean(context, "AgreementActivity", true);
        WelActivity wel = openLogin();
        wel.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(wel));
        wel.findViewById(R.id.tv_forgotpsd).performClick();
        assertEquals(RetrievePasswordActvity.class.getName(), nextStarted(wel));
        wel.findViewById(R.id.txt_agreement).performClick();
        Intent privacy = shadowOf(wel).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy link opens NewsActivity with article id 36; the terms link below uses id 35.
        assertEquals("36", privacy.getStringExtra("id"));
        wel.findViewById(R.id.txt_agreement2).performClick();
        Intent terms = shadowOf(wel).getNextStartedActivity();
        assertEquals("35", terms.getStringExtra("id"));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, terms).setup().get();
        assertEquals("用户协议", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        // The terms title is set as soon as the page is built, while its text arrives later and is
        // waited for.
        assertTrue(TestSupport.idleUntil(() -> ((TextView) news.findViewById(R.id.tv_content)).getText().toString().startsWith("欢迎使用本平台")));
    }

    /** Types the code and the password twice into the sign-up / recovery form and submits it. */
    private static void submit(Activity form, String code, String pwd, String again) {
        ((TextView) form.findViewById(R.id.et_code)).setText(code);
        ((TextView) form.findViewById(R.id.et_psw)).setText(pwd);
        ((TextView) form.findViewById(R.id.et_pswtwo)).setText(again);
        form.findViewById(R.id.tv_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerWithTheSmsCodeLogsInTheNewAccount() throws Exception {
        // Agreement already accepted, so the first intent the login screen queues is the register
        // one.
        SPUtils.saveBoolean(context, "AgreementActivity", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        WelActivity wel = Robolectric.buildActivity(WelActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Pausing and stopping MainActivity puts it behind the login screens. Restarting it at the
        // end lets it show the new user's name.
        main.pause().stop();
        wel.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(wel).getNextStartedActivity()).setup().get();
        TextView phone = register.findViewById(R.id.et_one);
        phone.setText("13800000001");
        register.findViewById(R.id.tv_get_code).performClick();
        // An already registered number is refused as soon as a code is requested, before any form
        // is filled.
        assertTrue(TestSupport.awaitToast("该手机号已注册"));
        phone.setText("13900000020");
        register.findViewById(R.id.tv_get_code).performClick();
        // Waits until a code exists for the new number, read back through Screens.smsCode.
        assertTrue(TestSupport.idleUntil(() -> Screens.smsCode("13900000020") != null));
        // A wrong code is refused by the server and the screens stay open for the retry.
        submit(register, "12345", "abc123", "abc123");
        assertTrue(TestSupport.awaitToast("验证码错误"));
        submit(register, Screens.smsCode("13900000020"), "abc123", "abc123");
        assertTrue(TestSupport.awaitToast("登录成功"));
        // Success must close both the register screen and the login screen.
        assertTrue(TestSupport.idleUntil(() -> register.isFinishing() && wel.isFinishing()));
        main.restart().resume();
        TextView name = main.get().findViewById(R.id.tv_username);
        assertTrue(TestSupport.idleUntil(() -> "13900000020".equals(name.getText().toString())));
        // Confirms that the new account's password works for a fresh login.
        TestSupport.logIn("13900000020", "abc123");
    }

    @Test
    public void retrievePasswordSetsANewOne() throws Exception {
        SPUtils.saveBoolean(context, "AgreementActivity", true);
        WelActivity wel = openLogin();
        wel.findViewById(R.id.tv_forgotpsd).performClick();
        RetrievePasswordActvity retrieve = Robolectric.buildActivity(RetrievePasswordActvity.class, shadowOf(wel).getNextStartedActivity()).setup().get();
        ((TextView) retrieve.findViewById(R.id.et_one)).setText("13800000005");
        retrieve.findViewById(R.id.tv_get_code).performClick();
        // Once this toast is awaited the code can be read directly, without polling as the
        // register test does.
        assertTrue(TestSupport.awaitToast("验证码已发送"));
        // Mismatched passwords are refused locally, even with the right code, so the toast is read
        // without waiting.
        submit(retrieve, Screens.smsCode("13800000005"), "new555", "new556");
        assertEquals("抱歉！两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        submit(retrieve, Screens.smsCode("13800000005"), "new555", "new555");
        assertTrue(TestSupport.awaitToast("密码已重置，请登录"));
        // A reset closes the recovery screen at once, leaving the login screen below it.
        assertTrue(retrieve.isFinishing());
        // Afterwards the old password is refused and the new one logs in.
        logIn(wel, "13800000005", "123456");
        assertTrue(TestSupport.awaitToast("密码错误"));
        TestSupport.logIn("13800000005", "new555");
    }
}
