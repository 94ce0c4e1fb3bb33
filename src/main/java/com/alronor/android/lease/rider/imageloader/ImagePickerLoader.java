/*
 * Adapts the image picker library's ImageLoader interface to Glide, with each load tied to the
 * given activity. Both display methods load the path, resize it to the requested width and height,
 * and center-crop it into the view.
 */
package com.alronor.android.lease.rider.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.company.android.library.imageloader.GlideApp;
import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideApp.with(activity)
                .load(path)
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideApp.with(activity)
                .load(path)
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() { }
}
