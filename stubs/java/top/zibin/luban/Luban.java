// Replaces the Luban image compression library (top.zibin.luban): decodes the picture, scales it down and writes
// a JPEG into the target folder on a worker thread; the listener hears the outcome on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses one image on a worker thread: a file the filter rejects or of at most ignoreBy KB
 * comes back unchanged, others are scaled to at most 1280 pixels on the longer side and saved as a
 * quality-60 JPEG; listener calls run on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String path;
    private String targetDir;
    private int ignoreKb = 100;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        // Holds one path, so a later call replaces it, whereas Luban's load adds each path to a
        // list and compresses them all.
        this.path = path;
        return this;
    }

    /** Files up to this many KB are passed on unchanged. */
    public Luban ignoreBy(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        this.targetDir = dir;
        return this;
    }

    /** Paths the predicate rejects are passed on unchanged. */
    public Luban filter(CompressionPredicate filter) {
        this.filter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private void post(Runnable r) {
        if (listener != null) {
            MAIN.post(r);
        }
    }

    private File compress() throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException(String.valueOf(path));
        }
        File src = new File(path);
        if ((filter != null && !filter.apply(path)) || src.length() <= ignoreKb * 1024L) {
            return src;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        opts.inSampleSize = 1;
        while (side / (opts.inSampleSize * 2) >= MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);
        if (bmp == null) {
            throw new IOException("cannot decode " + path);
        }
        float scale = MAX_SIDE / (float) Math.max(bmp.getWidth(), bmp.getHeight());
        if (scale < 1) {
            bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * scale)),
                    Math.max(1, Math.round(bmp.getHeight() * scale)), true);
        }
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "luban_" + System.nanoTime() + ".jpg");
        FileOutputStream os = new FileOutputStream(out);
        try {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("cannot write " + out);
            }
        } finally {
            os.close();
        }
        return out;
    }
}
