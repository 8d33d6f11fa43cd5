/*
 * Downloads a URL into a file with an OkHttp background call and reports the outcome through
 * callSuccessful on the main thread. It calls onSuccessful with the saved file's absolute path, or
 * onError with a message. downloadFile and downPic both lead into download. downPic picks a file
 * under the PlmShare folder of external storage and tells the media scanner before passing the
 * path on. getVideoContentValues separately builds a MediaStore row for a video file that is
 * already on disk.
 */
package com.android.jhl.liwushuo.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.callSuccessful;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载晒图素材：在后台下载到文件，在主线程回调（成功时为保存的文件路径，失败时为原因）
 */
public class DownloadUtils {

    /**
     * Every result is posted through this main-looper Handler, so callbacks may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 把 url 下载为 saveDir/fileName（文件夹不存在时创建）。
     * sampleUrl 不读：调用处在真实地址旁边传了一个固定的示例视频地址
     */
    public static void downloadFile(Context context, String url, String saveDir, String fileName, String sampleUrl, callSuccessful callBack) {
        download(context, url, new File(saveDir, fileName), callBack);
    }

    /** 把图片下载到外部存储的 PlmShare 文件夹（视频也下载到那里），并通知媒体库 */
    public static void downPic(final Context context, String url, final callSuccessful callBack) {
        // A URL with no last path segment, such as one ending in "/", falls back to a name made of
        // the current milliseconds plus ".jpg".
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + ".jpg";
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PlmShare", name);
        download(context, url, file, new callSuccessful() {
            @Override
            public void onSuccessful(String result) {
                // The scan broadcast is sent before the caller hears of success.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(result))));
                callBack.onSuccessful(result);
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /** 下载好的视频在媒体库中的一行（文件路径 _data 只有 Android 10 以前的系统接受） */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // DATE_TAKEN is in milliseconds while the two DATE columns below take seconds, so 1234567
        // ms becomes 1234.
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, time / 1000);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        }
        // The length is read when this runs, so call it only after the download has finished.
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    private static void download(Context context, String url, final File target, final callSuccessful callBack) {
        Request request;
        try {
            // A malformed URL makes the builder throw. The error still goes through post, so the
            // callback arrives later on the main thread, as in every other case.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            post(callBack, null, "下载地址无效");
            return;
        }
        OkHttpUtil.getOkHttpClient(context).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callBack, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed when this block ends, whether the copy succeeds or fails.
                try (ResponseBody body = response.body()) {
                    File dir = target.getParentFile();
                    // A non-2xx status is turned into an IOException so it takes the same cleanup
                    // path as write errors; a 404, for example, reports "HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        // read returns -1 at the end of the stream, which ends the copy in 8 KB
                        // chunks.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    post(callBack, target.getAbsolutePath(), null);
                } catch (IOException e) {
                    // Deleting the target on any IOException leaves no partial file behind.
                    target.delete();
                    post(callBack, null, e.getMessage());
                }
            }
        });
    }

    private static void post(final callSuccessful callBack, final String path, final String error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A non-null path means success. The error text can itself be null when the
                // exception had no message.
                if (path != null) {
                    callBack.onSuccessful(path);
                } else {
                    callBack.onError(error);
                }
            }
        });
    }
}
