package com.android.jhl.liwushuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.liwushuo.http.OkHttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;

/** Helpers for the gift-part screens that only an Intent starts: extras in, gallery picks back, calls awaited. */
public final class GiftScreens {

    /**
     * Only static helpers; no instances.
     */
    private GiftScreens() {
    }

    /** Starts the screen with String extras given as name, value pairs, as its callers put them. */
    public static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are read in name, value pairs; an odd count throws on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(type, intent);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so its onCreate requests are
        // already sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean awaitText(Activity activity, int id, String text) {
        return TestSupport.idleUntil(() -> text.equals(text(activity, id)));
    }

    /** Waits until every gift-part call in flight has been answered, then lets the screen handle the answers. */
    public static void awaitCalls() {
        // Only calls made through OkHttpUtil.okhttpclient are counted; calls in other clients are
        // not awaited.
        Dispatcher d = OkHttpUtil.okhttpclient.dispatcher();
        TestSupport.idleUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        // Answers reach the screen as main-looper work, so this idle is what applies them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started (app-wide), checked to be of the given type. */
    public static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A missing start fails as a mismatch against null, not as a NullPointerException.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** A small PNG the gallery hands back, written as a file the test owns. */
    public static File writeImage(String name) throws IOException {
        // 160×120 with two colour halves split at x = 80.
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, x < 80 ? 0x3366CC : 0xFFCC00);
            }
        }
        // In the app's files dir; the same name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Taps the picture button, checks the gallery is asked for an image and gives it back as the gallery does. */
    public static void pick(Activity activity, View button, Uri picked) {
        button.performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals("image/*", request.getType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the user takes a while in the gallery
        // The picked image comes back as the result's data Uri, as a gallery returns it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The view shows a loaded picture, not the placeholder shape. */
    public static boolean awaitPicture(ImageView view) {
        // A GradientDrawable is the placeholder, so only another drawable counts as loaded.
        return TestSupport.idleUntil(() -> view.getDrawable() != null && !(view.getDrawable() instanceof GradientDrawable));
    }

    /** A picked picture is compressed and kept (its progress closes) and then shown, not an earlier one. */
    public static boolean awaitPicked(ImageView view) {
        // Takes the latest dialog to be the compression progress, so one must have been shown
        // already.
        return TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()) && awaitPicture(view);
    }

    /** A file the app saved into the share folder under external storage. */
    public static File shared(String name) {
        return new File(Environment.getExternalStorageDirectory(), "PlmShare/" + name);
    }

    /** Taps tv_copy of a review-photo screen: the review text is put on the clipboard. */
    public static void copiesReviewText(Activity a, String text) {
        a.findViewById(R.id.tv_copy).performClick();
        assertTrue(TestSupport.awaitToast("复制成功"));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Taps tv_downVideo of a review-photo screen: the task's video (32 bytes) is saved into the share folder. */
    public static void downloadsReviewVideo(Activity a) {
        a.findViewById(R.id.tv_downVideo).performClick();
        assertTrue(TestSupport.awaitToast("下载成功"));
        // shared("") is the folder itself; exactly one file must be there, so the folder has to
        // start empty.
        File[] saved = shared("").listFiles();
        assertEquals(1, saved.length);
        assertEquals(32, saved[0].length());
    }

    /** Taps tv_downPic of a review-photo screen: both task pictures are saved into the share folder. */
    public static void downloadsReviewPictures(Activity a) {
        a.findViewById(R.id.tv_downPic).performClick();
        assertTrue(TestSupport.awaitToast("下载成功"));
        assertTrue(shared("goods1.png").length() > 0);
        assertTrue(shared("share1.png").length() > 0);
    }

    /** A task picture that cannot be fetched: the progress closes and the screen says so. */
    public static void failedPictureDownloadIsReported(Activity a) {
        // The first predicate picks out the share1.png request, the one made to fail here.
        TestSupport.watchRequests(url -> url.endsWith("share1.png"), url -> false);
        a.findViewById(R.id.tv_downPic).performClick();
        assertTrue(TestSupport.awaitToast("下载失败，请稍后重试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The server refuses the upload of a picked picture (an error status, no body): the progress closes and the screen says so. */
    public static void refusedUploadIsReported(Activity a) throws IOException {
        // The first predicate picks out the upload request, so only the upload is refused.
        TestSupport.watchRequests(url -> url.endsWith("/upload"), url -> false);
        pick(a, a.findViewById(R.id.iv_upload), Uri.fromFile(writeImage("refused.png")));
        assertTrue(awaitPicked(a.findViewById(R.id.iv_upload)));
        a.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.awaitToast("上传失败，稍后重试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a refused upload the screen stays open.
        assertFalse(a.isFinishing());
    }
}
