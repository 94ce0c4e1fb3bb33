// Stand-in for Luban (top.zibin.luban), not served on Maven Central: on a background thread, an image larger than
// ignoreBy KB is decoded with power-of-two sampling (longer side toward 1280px), turned upright from its EXIF
// orientation and saved as a quality-60 JPEG in the target dir; smaller ones are returned as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Luban {
    private static final int LONG_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    static File compress(File source, File targetDir) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(source, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) throw new IOException("not an image: " + source);
        // Sampling here only doubles while half the longer side still reaches 1280px, so a 4000px
        // side gives 2; the library picks the sample size from the aspect ratio and fixed
        // side-length thresholds instead, so output sizes can differ.
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= LONG_SIDE) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = decode(source, opts);
        if (bitmap == null) throw new IOException("cannot decode " + source);
        int degrees, orientation;
        try (InputStream in = new BufferedInputStream(new FileInputStream(source))) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            default: degrees = 0;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        targetDir.mkdirs();
        File out = new File(targetDir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os)) throw new IOException("cannot encode " + out);
        }
        return out;
    }

    private static Bitmap decode(File file, BitmapFactory.Options opts) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            // Each call replaces the path, so only the last loaded image is handled; the library's
            // load() adds to a list, compresses every loaded image and calls onSuccess for each.
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreKb = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) main.post(listener::onStart);
            new Thread(() -> {
                try {
                    if (path == null) throw new IOException("no image path");
                    File source = new File(path);
                    if (!source.isFile()) throw new IOException("no such file: " + path);
                    File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
                    File result = source.length() <= ignoreKb * 1024L ? source : compress(source, dir);
                    if (listener != null) main.post(() -> listener.onSuccess(result));
                } catch (Throwable e) {
                    if (listener != null) main.post(() -> listener.onError(e));
                }
            }, "luban").start();
        }
    }
}
