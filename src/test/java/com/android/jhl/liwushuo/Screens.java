package com.android.jhl.liwushuo;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jhl.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What a screen of the gift part shows: the texts of its visible TextViews. */
public final class Screens {

    /**
     * Only static helpers, so no instances.
     */
    private Screens() {
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Same walk as in LwsActivityTest: hidden views and their subtrees add no text.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the view shows the text. */
    public static boolean shows(View view, String text) {
        return TestSupport.idleUntil(() -> texts(view).contains(text));
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The SMS code last sent to the phone, read from the backend's outbox (stands for the phone's inbox). */
    public static String smsCode(String phone) {
        // The body is read whole, since "\A" makes it one token. The first "data" digit string is
        // returned, or null if none. A failed read fails the test.
        try (InputStream in = new URL("http://api.example/sms/outbox?phone=" + phone).openStream()) {
            Matcher m = Pattern.compile("\"data\":\"(\\d+)\"").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            return m.find() ? m.group(1) : null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks an item of the list the field opens (BottomListDialog); false while the list is still too short. */
    public static boolean pick(View field, int position) {
        field.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView items = list.findViewById(com.vallelor.bottomdialog.R.id.listview);
        // The list may still be loading. It is dismissed so the next try opens a fresh one, and
        // callers retry through idleUntil.
        if (items.getAdapter().getCount() <= position) {
            list.dismiss();
            return false;
        }
        // A null convertView makes the adapter build a row for the click. True only when the click
        // also closed the dialog.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        return !list.isShowing();
    }
}
