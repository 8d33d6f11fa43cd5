/*
 * Exercises the screen showing one appeal and its replies. Each test starts it with appealId, plus
 * isShow for the finished appeal. rows waits for a given row count, and row reads a text view from
 * one row. Appeal 1 is still open; appeal 2 is finished and ends with the platform's reply.
 */
package com.android.jhl.liwushuo.question;

import static com.android.jhl.liwushuo.GiftScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.GiftScreens;
import com.android.jhl.liwushuo.user.ImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** An appeal and its replies, opened as the order screens open it: appealId, and isShow once it is finished. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppealQuestionListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitServer();
        TestSupport.logIn("13800000001", "123456");
    }

    /**
     * Waits until exactly count rows are laid out and fails otherwise; a longer list fails too.
     */
    private static RecyclerView rows(AppealQuestionListActivity a, int count) {
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.idleUntil(() -> rows.getChildCount() == count));
        return rows;
    }

    /**
     * Reads the text of view id in the row at index i. The caller must have waited for the rows
     * first.
     */
    private static String row(RecyclerView rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void replyImageOpensImageView() {
        AppealQuestionListActivity a = GiftScreens.start(AppealQuestionListActivity.class, "appealId", "1");
        RecyclerView rows = rows(a, 2);
        // Without isShow the end label stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_appeal_end).getVisibility());
        // The first row is the user's, with an image; the second is a text-only reply whose image
        // view is gone.
        assertEquals("用户", row(rows, 0, R.id.tv_status));
        assertEquals("截图看不清订单号，请重新上传。", row(rows, 1, R.id.tv_content));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_img).getVisibility());
        rows.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent image = next(a, ImageActivity.class);
        assertEquals("http://api.example/picture/audit1.png", image.getStringExtra("url"));
    }

    @Test
    public void finishedAppealShowsPlatformReplyAndEnd() {
        // isShow goes in as a boolean extra, so this test builds the intent itself instead of
        // passing string pairs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppealQuestionListActivity.class)
                .putExtra("appealId", "2").putExtra("isShow", true);
        AppealQuestionListActivity a = GiftScreens.start(AppealQuestionListActivity.class, intent);
        RecyclerView rows = rows(a, 3);
        // The third row is the platform's, and the end label is visible for the finished appeal.
        assertEquals("平台", row(rows, 2, R.id.tv_status));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_appeal_end).getVisibility());
    }
}
