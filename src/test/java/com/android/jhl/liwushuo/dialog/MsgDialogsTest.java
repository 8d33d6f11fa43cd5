/*
 * Builds three message dialogs on a plain Activity and checks that each dialog's btn_cancel calls
 * the listener set on that dialog. It also checks that the red dialog's countdown, started with
 * startRun, writes a remaining time of zero into its title. JUnit creates a new instance for each
 * test method, so each test gets its own activity.
 */
package com.android.jhl.liwushuo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The message dialogs' cancel buttons, and the red one's countdown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MsgDialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cancelButtonsCallTheirListeners() {
        List<String> cancelled = new ArrayList<>();
        MsgDialog msg = new MsgDialog(activity);
        // The cast picks the View.OnClickListener overload. A one-argument lambda would otherwise
        // also fit Dialog's setOnCancelListener(DialogInterface.OnCancelListener).
        msg.setOnCancelListener((View.OnClickListener) v -> cancelled.add("msg"));
        MsgRedDialog red = new MsgRedDialog(activity);
        red.setOnCancelListener((View.OnClickListener) v -> cancelled.add("red"));
        SeeGiftDialog gift = new SeeGiftDialog(activity);
        gift.setOnCancelListener((View.OnClickListener) v -> cancelled.add("gift"));
        // The dialogs are shown and clicked in the order msg, red, gift. A listener that fails to
        // fire, or fires twice, changes the list and breaks the equality check.
        for (Dialog dialog : new Dialog[]{msg, red, gift}) {
            dialog.show();
            dialog.findViewById(R.id.btn_cancel).performClick();
        }
        assertEquals(Arrays.asList("msg", "red", "gift"), cancelled);
    }

    /** The countdown's end has passed: it shows nothing left, not the time since. */
    @Test
    public void redCountdownShowsTheTimeLeft() {
        MsgRedDialog red = new MsgRedDialog(activity);
        red.show();
        red.startRun();
        TextView content = red.findViewById(R.id.title);
        // The title changes only after the countdown runs on the looper. Waiting for "剩余" avoids
        // reading the text the dialog started with.
        assertTrue(TestSupport.idleUntil(() -> content.getText().toString().contains("剩余")));
        assertEquals("倒计时结束后可上传好评晒图，目前还剩余0天0时0分0秒", content.getText().toString());
    }
}
