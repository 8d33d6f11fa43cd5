/*
 * Exercises the team screen for two users from the test server. open logs in through logInAndOpen
 * and keeps the list. ids collects the member ids of the rows currently laid out, and listIs waits
 * until those ids match a given set exactly. The tests cover the counters, the direct list,
 * switching tiers, paging on scroll, the invite and back buttons, and an unknown user id.
 */
package com.android.jhl.liwushuo.team;

import static com.android.jhl.liwushuo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.common.SPUtils;
import com.android.jhl.liwushuo.Screens;
import com.android.jhl.my.MyShareUrlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** "我的团队": 1002's team is 1003, 1025 and 1026, all direct; 1001 has 22 or more direct members and those three below. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyTeamActivityTest {

    /**
     * Both fields are set by open, or directly in unknownUserIsToldAndTheScreenCloses.
     */
    private MyTeamActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
    }

    private void open(String phone, String pwd) {
        screen = TestSupport.logInAndOpen(phone, pwd, MyTeamActivity.class, new Intent());
        list = screen.findViewById(R.id.recyclerView);
    }

    /** The member ids the list shows. */
    private List<String> ids() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.txt_id);
            if (id != null) {
                out.add(id.getText().toString());
            }
        }
        return out;
    }

    private boolean listIs(String... ids) {
        // Set equality alone would let a repeated row pass, so the size is checked too. For
        // example, shown ids 1003, 1025, 1026, 1026 form the right set, but 4 ≠ 3, so the check
        // fails.
        return TestSupport.idleUntil(() -> new HashSet<>(ids()).equals(new HashSet<>(Arrays.asList(ids))) && ids().size() == ids.length);
    }

    @Test
    public void showsTeamStatistics() {
        open("13800000002", "222222");
        // The counters load asynchronously. Only the first is waited for; the other two are read
        // once it reads 3.
        assertTrue(TestSupport.idleUntil(() -> text(screen.getWindow().getDecorView(), R.id.txt_one).equals("3")));
        assertEquals("3", text(screen.getWindow().getDecorView(), R.id.txt_one2));
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.txt_one3));
    }

    @Test
    public void listsDirectMembersFirst() {
        open("13800000002", "222222");
        assertTrue(listIs("1003", "1025", "1026"));
        assertTrue(Screens.texts(list).contains("三妹"));
    }

    @Test
    public void tiersSwitchTheList() {
        open("13800000001", "123456");
        // User 1001's first page holds 20 rows, including 1002.
        assertTrue(TestSupport.idleUntil(() -> ids().size() == 20 && ids().contains("1002")));
        // c_type lists exactly the three members below and unchecks b_type. a_type then returns to
        // a 20-row page. b_type gives 20 rows with 1002 but not 1003.
        screen.findViewById(R.id.c_type).performClick();
        assertTrue(listIs("1003", "1025", "1026"));
        assertFalse(((RadioButton) screen.findViewById(R.id.b_type)).isChecked());
        screen.findViewById(R.id.a_type).performClick();
        assertTrue(TestSupport.idleUntil(() -> ids().size() == 20));
        screen.findViewById(R.id.b_type).performClick();
        assertTrue(TestSupport.idleUntil(() -> ids().size() == 20 && ids().contains("1002") && !ids().contains("1003")));
        // Scrolling far past the end pulls in the next page, so more than 20 ids appear.
        list.scrollBy(0, 100000);
        assertTrue(TestSupport.idleUntil(() -> ids().size() > 20));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        open("13800000001", "123456");
        assertTrue(TestSupport.idleUntil(() -> ids().size() == 20));
        // Some row on the first page shows the asterisk string.
        assertTrue(Screens.texts(list).contains("******"));
        list.scrollBy(0, 100000);
        assertTrue(TestSupport.idleUntil(() -> ids().size() > 20 && ids().contains("1024")));
    }

    @Test
    public void inviteOpensTheInvitePage() {
        open("13800000001", "123456");
        screen.findViewById(R.id.tv_share).performClick();
        assertEquals(MyShareUrlActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheScreen() {
        open("13800000001", "123456");
        screen.findViewById(R.id.tv_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownUserIsToldAndTheScreenCloses() {
        TestSupport.logIn("13800000001", "123456");
        // The stored uid is overwritten after login with an id the server does not know. The
        // screen is then built directly, without logInAndOpen.
        SPUtils.saveStringData(RuntimeEnvironment.getApplication(), "uid", "999999");
        screen = Robolectric.buildActivity(MyTeamActivity.class, new Intent()).setup().get();
        assertTrue(TestSupport.awaitToast("用户不存在"));
        assertTrue(screen.isFinishing());
        // Drains the work still posted after the screen finished.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
