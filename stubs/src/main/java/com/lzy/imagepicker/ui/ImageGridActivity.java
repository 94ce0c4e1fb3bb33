// Stand-in for ImagePicker (com.lzy.imagepicker), not served on Maven Central: instead of its own grid, this
// activity forwards to the system picker (ACTION_GET_CONTENT, plus the camera when ImagePicker.isShowCamera()),
// copies the chosen images into the cache, crops a single image to the focus frame when ImagePicker.isCrop(), and
// returns them as ImageItem list under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_PICK = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        ImagePicker picker = ImagePicker.getInstance();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (picker.isMultiMode()) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent chooser = Intent.createChooser(pick, null);
        // The camera is offered without an output file, so a photo comes back only as the small
        // thumbnail Bitmap in the "data" extra, and that thumbnail is what gets saved;
        // ImagePicker's own camera writes the full-size photo to a file instead.
        if (picker.isShowCamera()) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ImagePicker picker = ImagePicker.getInstance();
            try {
                List<Uri> uris = new ArrayList<>();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                int limit = picker.isMultiMode() ? picker.getSelectLimit() : 1;
                for (int i = 0; i < uris.size() && i < limit; i++) items.add(item(copy(uris.get(i))));
                Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
                if (items.isEmpty() && thumb instanceof Bitmap) items.add(item(save((Bitmap) thumb, false)));
                // A single result is cropped even in multi mode, and with no user input, unlike
                // ImagePicker, which crops only in single-select mode and lets the user move and
                // scale the frame first.
                if (picker.isCrop() && items.size() == 1) items.get(0).path = crop(items.get(0).path, picker).getPath();
            } catch (Exception e) {
                items.clear();
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }

    private File newFile(String ext) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ext);
    }

    private File copy(Uri uri) throws Exception {
        File out = newFile(".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        return out;
    }

    private File save(Bitmap bitmap, boolean png) throws Exception {
        File out = newFile(png ? ".png" : ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out;
    }

    private static Bitmap decode(String path, BitmapFactory.Options opts) throws Exception {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    /** Centre-crops to the focus frame's aspect ratio and scales to outPutX x outPutY (a circle when asked). */
    private File crop(String path, ImagePicker picker) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(path, opts);
        int sample = 1, want = Math.max(picker.getOutPutX(), picker.getOutPutY());
        while (Math.min(opts.outWidth, opts.outHeight) / (sample * 2) >= want) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap src = decode(path, opts);
        if (src == null) throw new IllegalArgumentException("not an image: " + path);
        float ratio = picker.getFocusWidth() / (float) Math.max(1, picker.getFocusHeight());
        int w = src.getWidth(), h = src.getHeight();
        if (w / (float) h > ratio) w = Math.round(h * ratio); else h = Math.round(w / ratio);
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(cut, picker.getOutPutX(), picker.getOutPutY(), true);
        boolean circle = picker.getStyle() == CropImageView.Style.CIRCLE && !picker.isSaveRectangle();
        if (circle) {
            Bitmap round = Bitmap.createBitmap(out.getWidth(), out.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(out, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawOval(0, 0, out.getWidth(), out.getHeight(), paint);
            out = round;
        }
        return save(out, circle);
    }
}
